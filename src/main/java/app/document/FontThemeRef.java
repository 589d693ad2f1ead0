package app.document;

/**
 * A reference to a theme font: the major (headings) or minor (body) font of a script, or none.
 */
public final class FontThemeRef {
    /** The reference that names no theme font. */
    public static final FontThemeRef NONE = new FontThemeRef(0, 0);

    /** 0 none, 1 major, 2 minor. */
    public final int kind;
    /** 0 Latin, 1 East Asian, 2 complex script. */
    public final int script;

    public FontThemeRef(int kind, int script) {
        this.kind = kind;
        this.script = script;
    }

    /** True when a theme font is named. */
    public boolean isSet() {
        return kind != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontThemeRef && ((FontThemeRef) o).kind == kind && ((FontThemeRef) o).script == script;
    }

    @Override
    public int hashCode() {
        return kind * 31 + script;
    }
}
