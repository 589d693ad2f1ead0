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
    /** The style's index in the document's style sheet. */
    public int id;
    /** The index of the style this one is based on; NO_STYLE when none. */
    public int basedOn = NO_STYLE;
    /** The paragraph format of a paragraph or table style; created on first use. */
    public ParagraphFormat paragraphFormat;
    /** Set once imported content uses the style. */
    public boolean inUse;
    /** The other names of the style. */
    public StyleAliases aliases = new StyleAliases();
    /** The index of the style for the paragraph after one in this style, and of the linked style. */
    public int nextStyle = NO_STYLE;
    public int linkedStyle = NO_STYLE;
    public boolean autoRedefine;
    public boolean hidden;
    /** The sort order of the style in the user interface; 0 when not set. */
    public int uiPriority;
    public boolean semiHidden;
    public boolean unhideWhenUsed;
    /** Whether the style is shown in the quick style gallery. */
    public boolean qFormat;
    public boolean locked;
    /** Whether the style is one of an e-mail message's personal styles (for composing, for replying). */
    public boolean personal;
    public boolean personalCompose;
    public boolean personalReply;
    /** The revision save id of the editing session that changed the style last; 0 for none. */
    public int rsid;

    /** The identifier of styles that are not built in (user-defined styles). */
    public static final int USER_DEFINED = 0xFFE;
    /** The style index that stands for no style. */
    public static final int NO_STYLE = 12287;

    /** A style of the given type; table styles (3) get table conditional formatting. */
    public static Extension create(int type) {
        Extension style = type == 3 ? new ExtensionHandler() : new Extension();
        style.type = type;
        return style;
    }

    /**
     * A style of the given type with its index in the style sheet, its built-in identifier
     * (USER_DEFINED for a user style) and its name.
     */
    public static Extension create(int type, int id, int identifier, String name) {
        Extension style = create(type);
        style.id = id;
        style.identifier = identifier;
        style.name = name;
        return style;
    }

    /** True for the styles the application defines, false for user-defined ones. */
    public boolean isBuiltIn() {
        return identifier != USER_DEFINED;
    }

    /**
     * Readies a new style once its type and base are set: the run format, and for paragraph and
     * table styles the paragraph format, are created when missing.
     */
    public void prepare() {
        initialize();
        if ((type == 1 || type == 3) && paragraphFormat == null) {
            paragraphFormat = new ParagraphFormat(null, false);
        }
    }

    /** The paragraph format, created on first use. */
    public ParagraphFormat getParagraphFormat() {
        if (paragraphFormat == null) {
            paragraphFormat = new ParagraphFormat(null, false);
        }
        return paragraphFormat;
    }

    /**
     * Replaces the paragraph format and the run format with copies of the given ones; a null
     * format leaves that format as it is.
     */
    public void setFormats(ParagraphFormat paragraph, ConfigSource run) {
        if (paragraph != null) {
            paragraphFormat = ParagraphFormat.copyOf(paragraph);
            AttributeStore attributes = paragraph.attributes;
            for (int i = 0; i < attributes.count; i++) {
                paragraphFormat.set(attributes.keys[i], attributes.values[i]);
            }
        }
        if (run != null) {
            ConfigValues values = new ConfigValues();
            run.applyTo(values);
            format = values;
        }
    }

    /** The font of the style: a view of its run format. */
    public FontSettings getFont() {
        return new FontSettings(getFormat(), null);
    }

    /** Marks the style as used by imported content. */
    public void release() {
        inUse = true;
    }

    /**
     * True when other formats text the same way: same type and base, equal own values, run
     * format and paragraph format, and matching base styles. visited holds the styles already
     * compared, so a loop of base styles ends.
     */
    public boolean matchesStyle(Extension other, app.core.IdentityHashSet<Object> visited) {
        if (other == this) {
            return true;
        }
        if (other == null || !visited.add(this)) {
            return other != null;
        }
        if (type != other.type || basedOn != other.basedOn) {
            return false;
        }
        if (!sameValues(properties, other.properties)) {
            return false;
        }
        if (!sameValues(getFormat().values, other.getFormat().values)) {
            return false;
        }
        if (paragraphFormat == null ? other.paragraphFormat != null && !other.paragraphFormat.isDefault()
                : !paragraphFormat.equals(other.paragraphFormat)
                        && !(other.paragraphFormat == null && paragraphFormat.isDefault())) {
            return false;
        }
        if (baseStyle == null || other.baseStyle == null) {
            return baseStyle == other.baseStyle;
        }
        return baseStyle.matchesStyle(other.baseStyle, visited);
    }

    /** True when both stores set the same keys to equal values. */
    private static boolean sameValues(AttributeStore a, AttributeStore b) {
        if (a.count != b.count) {
            return false;
        }
        for (int i = 0; i < a.count; i++) {
            if (a.keys[i] != b.keys[i] || !java.util.Objects.equals(a.values[i], b.values[i])) {
                return false;
            }
        }
        return true;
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

    /** An independent copy: its own values, run format, paragraph format and aliases. */
    public Extension copy() {
        Extension copy;
        try {
            copy = (Extension) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.properties = properties.copy();
        copy.format = format != null ? format.copy() : null;
        copy.setFormats(paragraphFormat, null);
        copy.aliases = new StyleAliases();
        copy.aliases.names.addAll(aliases.names);
        return copy;
    }

    /**
     * Sets this style's values on attrs, those of its base styles first so that the style's own
     * values win. flags is the caller's apply mode; a style applies all its values in every mode.
     */
    public void applyAttributes(StyleAttributes attrs, int flags) {
        java.util.ArrayList<Extension> chain = new java.util.ArrayList<>();
        for (Extension style = this; style != null && chain.size() < 100; style = style.baseStyle) {
            chain.add(style);
        }
        for (int i = chain.size() - 1; i >= 0; i--) {
            AttributeStore store = chain.get(i).properties;
            for (int k = 0; k < store.count; k++) {
                attrs.setValue(store.keys[k], store.values[k]);
            }
        }
    }
}
