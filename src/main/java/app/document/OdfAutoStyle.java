package app.document;

/**
 * An automatic style of an OpenDocument export: its name (a) and family.
 */
public class OdfAutoStyle {
    public final String a;
    public final String family;

    public OdfAutoStyle(String name, String family) {
        this.a = name;
        this.family = family;
    }
}
