/*
 * Holder stored in a grid cell's tag to reach its thumbnail.
 */
package com.mivorio.dev466877.app455022;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail;

    ThumbnailHolder() {
        this.thumbnail = null;
    }

}
