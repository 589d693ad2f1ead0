package app.document;

/**
 * An AUTOTEXT (kind 0) or GLOSSARY (kind 1) field: shows a building block by name.
 */
public class AutoTextField extends PositionRef {
    /** 0 for AUTOTEXT, 1 for GLOSSARY. */
    public final int kind;

    public AutoTextField(int kind) {
        this.kind = kind;
    }
}
