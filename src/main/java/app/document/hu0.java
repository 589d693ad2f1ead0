package app.document;

/**
 * An automatic style of an OpenDocument export: its name (a) and family.
 */
public class hu0 {
    public final String a;
    public final String family;

    public hu0(String name, String family) {
        this.a = name;
        this.family = family;
    }
}
