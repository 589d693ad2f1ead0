package app.core;

/**
 * Writes links around the content written between beginLink and endLink, such as a shape whose
 * label is a link address.
 */
public interface TableStyle {
    /**
     * Begins a link to address, with its description (screen tip) and target frame; false when no
     * link was begun, and then endLink is not to be called.
     */
    boolean beginLink(String address, String description, String target, boolean isBookmark, boolean newWindow);

    /** Ends the link begun last. */
    void endLink();
}
