package j;

/**
 * A stream of a structured storage: its name and content.
 */
public class rn0 {
    public final String name;
    public final byte[] a;

    public rn0(String name, byte[] content) {
        this.name = name;
        this.a = content;
    }
}
