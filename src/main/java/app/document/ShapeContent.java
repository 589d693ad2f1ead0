package app.document;

/**
 * The content of a shape in the document tree: its name, caption, description and visibility,
 * and the shape (a DataNode) that holds it.
 */
public abstract class ShapeContent extends DocNode {
    /** The DataNode this content belongs to. */
    public Object shape;
    public String name = "";
    public String caption = "";
    public String description = "";
    public boolean shown = true;

    /** Whether the content is shown. */
    public boolean isActive() {
        return shown;
    }

    public boolean isHidden() {
        return !shown;
    }

    public void setVisibleFlag(boolean value) {
        shown = value;
    }

    public String getName() {
        return name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaptionText(String value) {
        caption = value == null ? "" : value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescriptionText(String value) {
        description = value == null ? "" : value;
    }

    @Override
    public ShapeContent copy(boolean deep, NodeChangeListener listener) {
        return (ShapeContent) super.copy(deep, listener);
    }
}
