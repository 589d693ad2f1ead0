package app.document;

/**
 * A frame of a frames page: its name, the file it shows and whether it may be resized.
 */
public final class WebFrame {
    public String name;
    public String sourceFileName;
    public boolean noResizeAllowed;
}
