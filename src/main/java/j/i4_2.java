package j;

/**
 * A metafile being played: its header record (a_5) and its format version (d; 257 and above for
 * the newer record layout).
 */
public class i4_2 {
    public final vn0 a_5;
    public final int d;

    public i4_2(vn0 header, int version) {
        this.a_5 = header;
        this.d = version;
    }
}
