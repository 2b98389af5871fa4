/*
 * Handles a tap on a gallery item. It resolves the Gallery57291_Content activity class by name,
 * puts the tapped position in the extra index_position, and starts that activity from the gallery
 * through ActivityLauncher.
 */
package com.mivorio.dev466877.app455022;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery57291 gallery;

    GalleryItemClickListener(Gallery57291 gallery) {
        this.gallery = gallery;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        try {
            Class<?> cls = Class.forName("com.mivorio.dev466877.app455022.Gallery57291_Content");
            Intent i = new Intent(gallery, cls);
            // CLEAR_TOP makes an existing instance of the target in the task take the intent, and
            // the activities above it are closed.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", index);
            ActivityLauncher.startActivity(gallery, i);
        } catch (ClassNotFoundException e) {

        }

    }
}
