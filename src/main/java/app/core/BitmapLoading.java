package app.core;

import android.graphics.Bitmap;

/**
 * Settings for loading bitmaps through a chain of bitmap decoders.
 */
public final class BitmapLoading {
    private BitmapLoading() {
    }

    /** How a decoder should produce its bitmap. */
    public static final class Options {
        /** The pixel format decoders should produce. */
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }
}
