package app.core;

/**
 * The CFF header bytes, copied unchanged when the font is written again.
 */
public class CffHeader {
    public byte[] data;
    public int version;

    public CffHeader(int version) {
        this.version = version;
        this.data = new byte[0];
    }
}
