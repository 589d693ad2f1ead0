package app.core;

import app.document.Extension;

import java.util.ArrayList;

/**
 * The styles of a document, in definition order.
 */
public class StyleCollection {
    public final ArrayList<Extension> items = new ArrayList<>();
    /** The run and paragraph properties of the document defaults, under those of every style. */
    public app.document.ConfigSource defaultRunProperties = new app.document.ConfigValues();
    public app.document.AttributeStore defaultParagraphProperties = new app.document.AttributeStore();
    /** How the built-in styles not defined in the document are shown to the user. */
    public final app.document.LatentStyles latentStyles = new app.document.LatentStyles();

    /** The style at index in definition order. */
    public Extension get(int index) {
        return items.get(index);
    }

    /** Adds style after the given style, or at the end when after is null or not present. */
    public void add(Extension style, Extension after) {
        int i = after == null ? -1 : items.indexOf(after);
        if (i < 0) {
            items.add(style);
        } else {
            items.add(i + 1, style);
        }
    }

    /** The style named name, or null; with ignoreCase the names are compared ignoring case. */
    public Extension findByName(String name, boolean ignoreCase) {
        for (Extension style : items) {
            if (ignoreCase ? style.name.equalsIgnoreCase(name) : style.name.equals(name)) {
                return style;
            }
        }
        return null;
    }

    /** Style indexes below this are left to built-in styles, whose index is their identifier. */
    public static final int FIRST_USER_ID = 100;

    /**
     * The style with the given built-in identifier (such as 1 for Heading 1 or 65 for Default
     * Paragraph Font), or null; with create, a missing one is made and added. Built-in styles
     * keep their identifier as index.
     */
    public Extension findOrCreateStyle(int identifier, boolean create) {
        for (Extension style : items) {
            if (style.identifier == identifier) {
                return style;
            }
        }
        if (!create) {
            return null;
        }
        // Default Paragraph Font (65), Hyperlink, FollowedHyperlink, Strong and Emphasis (85 to
        // 88) are character styles; the other built-in styles are paragraph styles.
        int type = identifier == 65 || (identifier >= 85 && identifier <= 88) ? 2 : 1;
        Extension style = Extension.create(type, identifier, identifier, "");
        style.prepare();
        addStyle(style);
        return style;
    }

    /**
     * The style at index code of the style sheet, or null; with create, a missing built-in index
     * (below FIRST_USER_ID) makes the built-in style of that identifier.
     */
    public Extension findOrCreateStyleByCode(int code, boolean create) {
        for (Extension style : items) {
            if (style.id == code) {
                return style;
            }
        }
        return create && code < FIRST_USER_ID ? findOrCreateStyle(code, true) : null;
    }

    /** The style named name (case ignored), or null. */
    public Extension findStyleByName(String name) {
        return findByName(name, true);
    }

    /**
     * The style named name (case ignored), or null; with create, a missing one is made: the
     * built-in style of that name, else a user paragraph style.
     */
    public Extension findStyleForName(String name, boolean create) {
        Extension style = findByName(name, true);
        if (style != null || !create) {
            return style;
        }
        int identifier = app.document.StyleNames.idOf(name);
        if (identifier != app.document.StyleNames.NONE) {
            return findOrCreateStyle(identifier, true);
        }
        style = findByName(styleNameKey(name), true);
        if (style != null) {
            return style;
        }
        style = Extension.create(1, nextStyleId(), Extension.USER_DEFINED, styleNameKey(name));
        style.prepare();
        addStyle(style);
        return style;
    }

    /** Adds a style at the end of the style sheet. */
    public void addStyle(Extension style) {
        add(style, null);
    }

    public void removeStyle(Extension style) {
        items.remove(style);
    }

    /**
     * An index no style uses yet, above the built-in range.
     *
     * @throws IllegalStateException when the style sheet is full
     */
    public int nextStyleId() {
        int next = FIRST_USER_ID;
        for (Extension style : items) {
            next = Math.max(next, style.id + 1);
        }
        if (next >= Extension.USER_DEFINED) {
            throw new IllegalStateException("The document has too many styles.");
        }
        return next;
    }

    /**
     * The name a new style is stored under: name without surrounding white space, and without
     * commas, which would split it into aliases.
     */
    public String styleNameKey(String name) {
        return name == null ? "" : name.replace(",", "").trim();
    }
}
