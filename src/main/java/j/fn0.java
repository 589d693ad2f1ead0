package j;

/**
 * A picture placed on a page, as a renderer draws it.
 */
public interface fn0 {
    /** The picture bytes. */
    byte[] getImageBytes();
}
