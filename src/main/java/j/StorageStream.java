package j;

/**
 * A stream of a structured storage: its name and content.
 */
public class StorageStream {
    public final String name;
    public final byte[] a;

    public StorageStream(String name, byte[] content) {
        this.name = name;
        this.a = content;
    }
}
