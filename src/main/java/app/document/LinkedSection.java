package app.document;

/**
 * One level of a list that paragraphs link to: the formatting values the level applies, which
 * take precedence when a linked paragraph's properties are resolved.
 */
public class LinkedSection {
    /** The level's position in its list, 0 for the outermost. */
    public final int level;
    public final ConfigSource attributes;

    public LinkedSection(int level, ConfigSource attributes) {
        this.level = level;
        this.attributes = attributes;
    }

    public ConfigSource getAttributes() {
        return attributes;
    }
}
