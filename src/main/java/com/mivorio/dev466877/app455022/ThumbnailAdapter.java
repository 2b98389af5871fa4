/*
 * Feeds the gallery grid with one cell per entry of the photo index-file array. Each cell is an
 * inflated index_grid_entry whose thumbnail ImageView is sized to the gallery's thumbnailSize.
 * Images come from the shared ImageCache. While a load is pending, the ImageView's tag holds the
 * requested path, and ImageLoadCallback compares against it, so a reused cell accepts only its own
 * image.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ThumbnailAdapter extends BaseAdapter {
    private ImageCache imageLoader = null;
    final Gallery57291 gallery;
    int arrayId;
    String[] photoIndexFiles;
    private final LayoutInflater inflater;
    private Context context;
    Resources resources;

    public ThumbnailAdapter(Gallery57291 gallery, Context context) {
        super();
        this.arrayId = R.array.Gallery57291_photo_index_files;
        this.gallery = gallery;
        this.resources = gallery.getResources();
        this.photoIndexFiles = this.resources.getStringArray(this.arrayId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageCache.getInstance(context);
    }

    public final int getCount() {
        return this.photoIndexFiles.length;
    }

    /**
     * There is no item object; callers go by position, which getItemId also returns.
     */
    public final Object getItem(int index) {
        return null;
    }

    public final long getItemId(int index) {
        return index;
    }

    public final View getView(int index, View view, ViewGroup viewGroup) {
        View res = null;
        if(index >= 0) {
            // A recycled view is reused as it is and must carry the ThumbnailHolder tag from its
            // first inflation.
            if (view == null && this.inflater != null) {
                // the view must be inflated
                res = this.inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
                if(res != null) {
                    ThumbnailHolder holder = new ThumbnailHolder();
                    holder.thumbnail = res.findViewById(R.id.thumbnail);

                    // Size the thumbnail view to the gallery's thumbnail size.
                    LinearLayout.LayoutParams lpThumbnail = new LinearLayout.LayoutParams(this.gallery.thumbnailSize, this.gallery.thumbnailSize);
                    holder.thumbnail.setLayoutParams(lpThumbnail);

                    res.setTag(holder);
                }
            } else {
                res = view;
            }

            if (res != null) {
                ThumbnailHolder holder = (ThumbnailHolder)res.getTag();
                if (holder != null) {
                    if (holder.thumbnail != null) {
                        String sThumbnail = "Gallery57291/gallery_455022_466877_57291/" + this.photoIndexFiles[index];
                        DrawableLoadCallback callback = new ImageLoadCallback(holder.thumbnail, sThumbnail);
                        // The tag is set before loadDrawable, so a callback that runs afterwards
                        // finds this path. A callback still pending for an earlier path sees a
                        // different tag and is dropped.
                        holder.thumbnail.setTag(sThumbnail);
                        BitmapDrawable d = this.imageLoader.loadDrawable(sThumbnail, callback);
                        if (d != null) {
                            holder.thumbnail.setImageDrawable(d);
                            // After a direct cache hit, the tag is cleared so that any pending
                            // callback for this view does nothing.
                            holder.thumbnail.setTag(null);
                        }
                    }
                }
            }
        }
        return res;
    }

}
