package app.core;

import java.io.ByteArrayOutputStream;

/**
 * A digest that does not hash: doFinal hands out the bytes fed in, so a message reaches a
 * signer unhashed.
 */
public final class PassThroughHash implements HashCore {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /** The number of bytes fed in so far. */
    @Override
    public int getDigestSize() {
        return buffer.size();
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        buffer.write(in, offset, length);
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        byte[] message = buffer.toByteArray();
        System.arraycopy(message, 0, out, offset, message.length);
        buffer.reset();
        return message.length;
    }
}
