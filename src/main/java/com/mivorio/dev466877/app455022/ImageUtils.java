/*
 * Decodes a bitmap from a stream at reduced resolution. A first pass reads only the bounds,
 * calculateSampleSize picks a power-of-two sample size, and the stream is reset for the full
 * decode. The limits are 1024 by 1024 unless the texture-size fields are set above zero.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    private static final String TAG = "ImageUtils";
    private static final int IMAGE_SHORT_EDGE = 1024;
    private static final int IMAGE_LONG_EDGE = 1024;
	
	// Maximum texture size on this device.
	static int maxTextureWidth;
	/**
	 * Zero or negative values fall back to the 1024 limits.
	 */
	static int maxTextureHeight;

	
	private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;

        // Fall back to the default size when the texture size is unknown
        int maxShortEdge;
        if(maxTextureWidth > 0) {
        	maxShortEdge = maxTextureWidth;
        } else {
        	maxShortEdge = IMAGE_SHORT_EDGE;
        }

        int maxLongEdge;
        if(maxTextureHeight > 0) {
        	maxLongEdge = maxTextureHeight;
        } else {
        	maxLongEdge = IMAGE_LONG_EDGE;
        }

        if(reqWidth > maxShortEdge) {
        	reqWidth = maxShortEdge;
        }
        // Each cap becomes the smaller of the requested value and its limit: reqHeight against the
        // long edge, reqWidth against the short edge.
        if(reqHeight <= maxLongEdge) {
        	maxLongEdge = reqHeight;
        }

	    int inSampleSize = 1;
	    // double the sample size until the image fits the limits
	    while( (height / inSampleSize) > maxLongEdge || (width / inSampleSize) > reqWidth ) {
	    	inSampleSize *= 2;
	    }

	    return inSampleSize;
	}
	
	public static Bitmap decodeSampled(InputStream stream) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        
        options.inSampleSize = calculateSampleSize(options, IMAGE_SHORT_EDGE, IMAGE_LONG_EDGE);
        
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    try {
	    	// If reset fails, a warning is logged and the second decode reads from the stream's
	    	// current position.
	    	stream.reset();
	    } catch (IOException e) {
	    	Log.w(TAG, "Attempt to reset image stream failed: " + e);
	    }
	    return BitmapFactory.decodeStream(stream, null, options);
	}
}
