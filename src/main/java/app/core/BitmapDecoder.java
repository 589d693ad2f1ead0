/*
 * Decodes a bitmap by trying a chain of decoders in turn. Each one runs its own decodeBitmap, and
 * if that returns null or throws, the stream is rewound to where it started and passed to the next
 * decoder in the chain. Only the first error seen is carried along. When the chain runs out, the
 * stream is closed and that error is rethrown wrapped, or null is returned.
 */
package app.core;

import android.graphics.Bitmap;

public abstract class BitmapDecoder extends DecoderChain.Loader<BitmapDecoder>  {
    public abstract Bitmap decodeBitmap(ByteSource stream, BitmapLoading.Options options);

    public final Bitmap decode(ByteSource stream, BitmapLoading.Options options) throws Exception {
        return decode(stream, options, null);
    }

    private Bitmap decode(ByteSource stream, BitmapLoading.Options options, Throwable exception) throws Exception {
        // A null or empty stream returns null at once, without trying any decoder or closing the
        // stream.
        if (stream == null || stream.getLength() == 0) return null;
        long position = stream.getPosition();
        if (options == null) options = new BitmapLoading.Options();
        try {
            Bitmap result = decodeBitmap(stream, options);
            if (result != null) return result;
        } catch(Throwable e) {
            if (exception == null) exception = e;
        }
        // Rewinding lets the next decoder read from the same starting point, even after a partial
        // read.
        stream.setPosition(position);
        return fallback(stream, options, exception);
    }

    public final Bitmap fallback(ByteSource stream, BitmapLoading.Options options, Throwable exception) throws Exception {
        DecoderChain.Loader<BitmapDecoder> next = this.next;
        if (next == null) {
            stream.close();
            if (exception != null) throw new Exception(exception);
            return null;
        }
        return ((BitmapDecoder) next).decode(stream, options, exception);
    }
}
