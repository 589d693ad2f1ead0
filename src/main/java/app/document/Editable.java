package app.document;

/**
 * A node whose default and border colors can be read and set.
 */
public interface Editable {
    void setDefaultColor(Color2 color);

    void setBorderColor(Color2 color);

    Color2 getDefaultColor();

    Color2 getBorderColor();
}
