/*
 * One page of the viewer, built from the arguments set by newInstance, so the system can recreate
 * it with the same image path, texts and overlay state. onCreateView inflates photo_page, fills
 * title and caption, applies the overlay state, and asks ImageCache for the image. A cached
 * drawable is applied at once through the same callback; otherwise the callback applies it when
 * the background load ends. A tap on the image goes to the hosting Gallery57291_Content, which
 * then calls showOverlay on each page it holds.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the viewer: the zoomable photo with its title and caption.
 */
public final class PhotoViewerFragment extends Fragment {
    private TextView title;
    private TextView caption;

    static PhotoViewerFragment newInstance(String image, String title, String caption, boolean overlayVisible, boolean viewerMode) {
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("overlayVisible", overlayVisible);
        args.putBoolean("viewerMode", viewerMode);
        PhotoViewerFragment f = new PhotoViewerFragment();
        f.setArguments(args);
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);
        final ImageViewTouch image = page.findViewById(R.id.image);
        this.title = page.findViewById(R.id.title);
        this.caption = page.findViewById(R.id.caption);
        this.title.setText(args.getString("title"));
        this.caption.setText(args.getString("caption"));
        // Taken from the arguments, so a page starts in the overlay state it was created with.
        this.showOverlay(args.getBoolean("overlayVisible"), args.getBoolean("viewerMode"));
        // The listener casts the host to Gallery57291_Content; the page relies on being shown
        // there.
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Gallery57291_Content) PhotoViewerFragment.this.getActivity()).toggleOverlay();
            }
        });
        // Each arriving drawable resets zoom and pan, passing no matrix.
        DrawableLoadCallback callback = new DrawableLoadCallback() {
            public void onLoaded(BitmapDrawable d) {
                image.applyImage(d.getBitmap(), null, true);
            }
        };
        BitmapDrawable d = ImageCache.getInstance(this.getActivity()).loadDrawable(args.getString("image"), callback);
        // loadDrawable calls back only after a miss, so a hit must be applied here or the page
        // would stay empty.
        if (d != null) {
            callback.onLoaded(d);
        }
        return page;
    }

    /**
     * Title and caption show only while the overlay is visible and viewer mode is off.
     */
    void showOverlay(boolean overlayVisible, boolean viewerMode) {
        // title is null until onCreateView runs, so calls before the view exists change nothing.
        if (this.title != null) {
            // GONE rather than INVISIBLE, so the hidden texts take no room.
            int visibility = overlayVisible && !viewerMode ? View.VISIBLE : View.GONE;
            this.title.setVisibility(visibility);
            this.caption.setVisibility(visibility);
        }
    }
}
