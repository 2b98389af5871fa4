/*
 * Checks that replaceWithLayout puts the inflated layout at the old view's index among its
 * siblings and detaches the old view, and that a second call on the detached view returns null.
 */
package com.mivorio.dev466877.app455022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class LayoutSwapperTest {

    @Test
    public void theLayoutTakesTheViewsPlaceAmongItsSiblings() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            parent.addView(new TextView(parent.getContext()));
        }
        View old = parent.getChildAt(1);
        // The middle child, so a swap appended at the end would fail the index check.
        View swapped = LayoutSwapper.replaceWithLayout(old, R.layout.index_grid_entry);
        assertEquals(3, parent.getChildCount());
        assertSame(swapped, parent.getChildAt(1));
        assertNull(old.getParent());
        assertNull(LayoutSwapper.replaceWithLayout(old, R.layout.index_grid_entry));
    }
}
