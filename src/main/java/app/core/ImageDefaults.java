package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The image written in place of one that cannot be processed.
 */
public final class ImageDefaults {
    private ImageDefaults() {
    }

    /** A 16 by 16 PNG: a gray frame with a red cross. */
    public static byte[] placeholder() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(0.5f, 0.5f, 15.5f, 15.5f, paint);
        paint.setColor(Color.RED);
        canvas.drawLine(3f, 3f, 13f, 13f, paint);
        canvas.drawLine(13f, 3f, 3f, 13f, paint);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
