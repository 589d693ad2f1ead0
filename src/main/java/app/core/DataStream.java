package app.core;

/**
 * A ByteSource written and read one byte or block at a time, as picture and metafile writers do.
 */
public abstract class DataStream extends ByteSource {

    public void writeByte(byte value) {
        write(new byte[] {value}, 0, 1);
    }
}
