package j;

/**
 * A record of a metafile: its bytes.
 */
public class MetafileRecord {
    public final byte[] data;

    public MetafileRecord(byte[] data) {
        this.data = data;
    }
}
