package j;

/**
 * A metafile being played: its header record (a_5) and its format version (d; 257 and above for
 * the newer record layout).
 */
public class Metafile {
    public final MetafileRecord a_5;
    public final int d;

    public Metafile(MetafileRecord header, int version) {
        this.a_5 = header;
        this.d = version;
    }
}
