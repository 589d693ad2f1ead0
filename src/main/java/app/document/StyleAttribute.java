package app.document;

/**
 * One CSS property of a style rule: its name and its value text.
 */
public final class StyleAttribute {
    public final String name;
    public final String value;

    public StyleAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
