package app.document;

/**
 * A holder of table row attributes by key (a document writer's current row format): read them
 * with or without their defaults, set them and reset them to the defaults.
 */
public interface RowPropertySource {
    /** Clears the row attributes and puts the defaults back. */
    void resetDefaults();

    /** The value of key, falling back to its default. */
    Object resolveValue(int key);

    /** The value of key with its default, as stored. */
    Object readAttribute(int key);

    /** The value set for key itself, or null. */
    Object getAttributeDefaultValue(int key);
}
