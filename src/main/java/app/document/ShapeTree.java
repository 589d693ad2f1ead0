package app.document;

/**
 * A part of the document tree with borders, a background, a fill and a number of outline levels.
 */
public interface ShapeTree {
    BorderSetting getBorderSetting();

    void setBorderSetting(BorderSetting value);

    PictureFill getBorderStyle();

    void setBorderStyle(PictureFill value);

    int getLevelCount();

    Background getBackground();

    void setBackground(Background value);

    /** The fill of the part. */
    Fill getFill();

    void setFill(PictureFill fill);
}
