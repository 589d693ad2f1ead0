package j;

/**
 * A picture placed on a page, as a renderer draws it.
 */
public interface PlacedPicture {
    /** The picture bytes. */
    byte[] getImageBytes();
}
