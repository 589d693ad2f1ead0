package app.document;

/**
 * A node that carries run formatting: its run properties by key, their effective values, and the
 * revision marks kept among them (insert 12 and delete 14 revisions, move-from 13 and move-to 15
 * marks).
 */
public interface RunFormatting {
    Object getProperty(int key);

    void setProperty(int key, Object value);

    void removeAt(int key);

    /** The value of key after inheritance from styles and defaults. */
    Object getEffectiveProperty(int key);

    ConfigSource getRunProperties();

    void setRunProperties(ConfigSource runProperties);

    /** The run properties after inheritance, down to the given depth. */
    ConfigSource getEffectiveRunProperties(int depth);

    void clearFormatting();

    /** The part that holds the run's parent. */
    DocumentPart getParentPart();

    /** The paragraph the run is in. */
    SectionNode getSection();

    EventHandler getPrimaryStyle();

    void setPrimaryStyle(EventHandler revision);

    EventHandler getSecondaryStyle();

    void setSecondaryStyle(EventHandler revision);

    Color2 getForegroundColor();

    void setForegroundColor(Color2 mark);

    Color2 getBackgroundColor();

    void setBackgroundColor(Color2 mark);

    /** Removes both move marks. */
    void clearColors();
}
