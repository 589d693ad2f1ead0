package app.core;

/**
 * Makes the font a metafile's text is measured and drawn in.
 */
public interface FontFactory {
    /**
     * The font named name at size, with style bits 1 bold, 2 strikeout, 4 italic and 8 underline.
     */
    FontLayout create(String name, int size, int style);
}
