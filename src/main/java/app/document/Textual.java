package app.document;

/**
 * A node with its own run formatting store: the style it is formatted with, the style for a key,
 * and the revision marks kept there (insert 12 and delete 14 revisions, move-from 13 and move-to
 * 15 marks).
 */
public interface Textual {
    ConfigSource getStyle();

    void setStyle(ConfigSource style);

    /** The style that supplies key. */
    ConfigSource getStyleFor(int key);

    void clearStyle();

    Object peekValue(int key);

    EventHandler getAltEventHandler();

    void setAltEventHandler(EventHandler revision);

    void setEventHandler(EventHandler revision);

    void setColor(Color2 mark);

    Color2 getAltColor();

    void setAltColor(Color2 mark);
}
