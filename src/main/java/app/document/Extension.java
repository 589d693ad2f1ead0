package app.document;

/**
 * Extension data attached to a document part. As a style (paragraph 1, character 2, table 3,
 * list 4) it has an identifier, a name, its own attribute values and an optional base style it
 * inherits the rest from.
 */
public class Extension implements Cloneable {
    /** The style type, as for create; list styles read from RTF are retyped to 12. */
    public int type;
    /** The style identifier that lists and paragraphs link to. */
    public int identifier;
    public String name = "";
    /** The style's own attribute values. */
    public AttributeStore properties = new AttributeStore();
    /** The style these values are based on, or null. */
    public Extension baseStyle;
    /** The run format of the style (font, language); created by initialize. */
    public ConfigValues format;

    /** A style of the given type; table styles (3) get table conditional formatting. */
    public static Extension create(int type) {
        Extension style = type == 3 ? new ExtensionHandler() : new Extension();
        style.type = type;
        return style;
    }

    /**
     * Prepares the style once its type is final: the run format is created when missing.
     */
    public void initialize() {
        if (format == null) {
            format = new ConfigValues();
        }
    }

    /** The run format, created on first use. */
    public ConfigValues getFormat() {
        initialize();
        return format;
    }

    /**
     * The value of attribute id in this style, else in its base styles when inherit is set;
     * null when none sets it.
     */
    public Object lookupValue(int id, boolean inherit) {
        int depth = 0;
        for (Extension style = this; style != null && depth < 100; style = inherit ? style.baseStyle : null, depth++) {
            Object value = style.properties.get(id);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The value of attribute id for a node at the given order (0 the node itself, higher orders
     * its outer levels). Inheritance from the base style applies at order 0 only.
     */
    public Object findValue(int id, int order) {
        return lookupValue(id, order == 0);
    }

    /** An independent copy. */
    public Extension copy() {
        try {
            return (Extension) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
