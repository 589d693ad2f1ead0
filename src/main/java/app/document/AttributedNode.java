package app.document;

/**
 * A node that keeps formatting values by key, including its revision marks: the insert (12) and
 * delete (14) revisions and the move-from (13) and move-to (15) marks. Nodes name these
 * accessors differently; the defaults below give every name on top of the node's key store
 * (getValue, setValue, removeAt, reset), and each node overrides the names it uses itself.
 */
public interface AttributedNode extends Copyable {
    /** The node's value for key. */
    Object getValue(int key);

    void setValue(int key, Object value);

    void removeAt(int key);

    /** Clears the node's stored values. */
    void reset();

    int acceptFirstPass(NodeVisitor visitor);

    int acceptSecondPass(NodeVisitor visitor);

    default int acceptPrimary(NodeVisitor visitor) {
        return acceptFirstPass(visitor);
    }

    default int acceptSecondary(NodeVisitor visitor) {
        return acceptSecondPass(visitor);
    }

    /** The node's attribute key, as resolved for it. */
    default Object getAttribute(int key) {
        return getValue(key);
    }

    default void setAttribute(int key, Object value) {
        setValue(key, value);
    }

    default void clearAttributes() {
        reset();
    }

    default Object getRawAttribute(int key) {
        return getValue(key);
    }

    default Object getStyleAttribute(int key) {
        return getValue(key);
    }

    default Object getLocalValue(int key) {
        return getValue(key);
    }

    default Object getAttributeValue(int key) {
        return getValue(key);
    }

    default Object getInheritedValue(int key) {
        return getValue(key);
    }

    /** The value of key at a style level; nodes without levels have only their own values. */
    default Object getStoredValue(int level, int key) {
        return getValue(key);
    }

    default void setProperty(int key, Object value) {
        setValue(key, value);
    }

    default void setAttributeAndNotify(int key, Object value) {
        setValue(key, value);
    }

    default void removeProperty(int key) {
        removeAt(key);
    }

    default void removeAttribute(int key) {
        removeAt(key);
    }

    default void clearStyles() {
        reset();
    }

    /** A name for the node in messages. */
    default String getDisplayName() {
        return getClass().getSimpleName();
    }

    /** The insert revision. */
    default EventHandler getEventHandler() {
        return (EventHandler) getValue(12);
    }

    default EventHandler getBorderStyle() {
        return (EventHandler) getValue(12);
    }

    default void setBackgroundHandler(EventHandler revision) {
        setValue(12, revision);
    }

    default void setBackground(EventHandler revision) {
        setValue(12, revision);
    }

    /** The delete revision. */
    default EventHandler getFocusHandler() {
        return (EventHandler) getValue(14);
    }

    default EventHandler getFont() {
        return (EventHandler) getValue(14);
    }

    default void setActionHandler(EventHandler revision) {
        setValue(14, revision);
    }

    default void setFont(EventHandler revision) {
        setValue(14, revision);
    }

    /** The move-from mark. */
    default Color2 getBorderColor() {
        return (Color2) getValue(13);
    }

    default Color2 getFillColor() {
        return (Color2) getValue(13);
    }

    default void setForeColor(Color2 mark) {
        setValue(13, mark);
    }

    /** The move-to mark. */
    default Color2 getDefaultColor() {
        return (Color2) getValue(15);
    }

    default Color2 getColor() {
        return (Color2) getValue(15);
    }

    default void setDefaultColor(Color2 mark) {
        setValue(15, mark);
    }

    default void setBorderColor(Color2 mark) {
        setValue(15, mark);
    }

    /** Removes both move marks. */
    default void clearColors() {
        removeAt(13);
        removeAt(15);
    }

    default void resetStyle() {
        clearColors();
    }
}
