package j;

/**
 * A record of a metafile: its bytes.
 */
public class vn0 {
    public final byte[] data;

    public vn0(byte[] data) {
        this.data = data;
    }
}
