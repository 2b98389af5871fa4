/*
 * Supplies the photo pages of a pager. The page count, and each page's file, title and caption,
 * come from parallel string-array resources. Each page is a PhotoViewerFragment built with the
 * content activity's overlayVisible and viewerMode. A map of weak references, filled in
 * instantiateItem and cleared in destroyItem, lets callers reach a live page through
 * getCachedFragment without keeping it alive.
 */
package com.mivorio.dev466877.app455022;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery57291_Content content;
    private Map<Integer, WeakReference<Fragment>> fragmentRefs;
	
	public PhotoPagerAdapter(Gallery57291_Content content, FragmentManager fm) {
        super(fm);
        this.fragmentRefs = new HashMap<>();
		this.content = content;
	}

    /**
     * Returns null if the position was never instantiated or has been destroyed, or if its
     * fragment has been garbage-collected.
     */
    public final Fragment getCachedFragment(int index) {
        Fragment f = null;
        WeakReference<Fragment> r = this.fragmentRefs.get(Integer.valueOf(index));
        if (r != null) {
            f = r.get();
        }
        return f;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> r = this.fragmentRefs.get(Integer.valueOf(position));
        if (r != null) {
            // The reference is cleared but its map entry stays, so getCachedFragment returns null
            // for this position until instantiateItem replaces it.
            r.clear();
        }

    }

    public final int getCount() {
        return this.content.getResources().getStringArray(R.array.Gallery57291_photo_files).length;
    }

    public final Fragment getItem(int position) {
        Fragment f = null;
        Resources r = this.content.getResources();
        if(r != null) {
            String[] image_array = r.getStringArray(R.array.Gallery57291_photo_files);
            String[] title_array = r.getStringArray(R.array.Gallery57291_photo_titles);
            String[] caption_array = r.getStringArray(R.array.Gallery57291_photo_captions);
            if(image_array != null && title_array != null && caption_array != null) {
                // Titles and captions use the same index as the files, but getCount counts only
                // the file array, so the three arrays need matching lengths.
                String image = "Gallery57291/gallery_455022_466877_57291/" + image_array[position];
                f = PhotoViewerFragment.newInstance(image, title_array[position], caption_array[position], this.content.overlayVisible, this.content.viewerMode);
            }
        }

        return f;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        if (o != null) {
            // The cast relies on getItem creating every page here as a PhotoViewerFragment.
            PhotoViewerFragment f = (PhotoViewerFragment)o;
            WeakReference<Fragment> r = this.fragmentRefs.get(Integer.valueOf(position));
            if (r != null) {
                r.clear();
            }

            this.fragmentRefs.put(Integer.valueOf(position), new WeakReference<>(f));
        }

        return o;
    }
}
