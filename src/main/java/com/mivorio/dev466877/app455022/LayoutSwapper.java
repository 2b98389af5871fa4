/*
 * Swaps a view for a newly inflated layout in the same slot of its parent. It returns null, and
 * changes nothing, when the view, the inflater or the parent is missing.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutSwapper {

    public static View replaceWithLayout(View view, int layout) {
        View result = null;
        if (view != null) {
            LayoutInflater li = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (li != null) {
                ViewGroup vg = (ViewGroup) view.getParent();
                if (vg != null) {
                    // The index is read before removal so that the new view takes the old view's
                    // position among its siblings.
                    int idx = vg.indexOfChild(view);
                    vg.removeView(view);
                    // attachToRoot false applies the parent's layout params without adding the
                    // view, so addView below sets its position.
                    result = li.inflate(layout, vg, false);
                    vg.addView(result, idx);
                }
            }
        }
        return result;
    }
}
