package app.core;

import android.graphics.Bitmap;

/**
 * The one-pixel transparent bitmap a shader falls back to when rendering its gradient fails.
 */
public final class FallbackBitmap {
    public static final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private FallbackBitmap() {
    }
}
