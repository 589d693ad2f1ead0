package app.document;

/**
 * The border of a document part: which borders are drawn and their style.
 */
public class BorderState implements Cloneable {
    public BorderSetting borderSetting;
    public PictureFill borderStyle;

    public BorderSetting getBorderSetting() {
        return borderSetting;
    }

    public PictureFill getBorderStyle() {
        return borderStyle;
    }

    /** A copy that can be changed without changing this one. */
    public BorderState copy() {
        try {
            return (BorderState) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
