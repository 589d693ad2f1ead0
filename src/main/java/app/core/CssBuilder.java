package app.core;

/**
 * Builds CSS text rule by rule. Pretty printed, each rule and property is on a line of its own,
 * indented by indentSize tabs a level; otherwise all is on one line.
 */
public final class CssBuilder {
    public final boolean prettyPrint;
    /** The tabs per indent level. */
    public final int indentSize;
    /** The CSS written so far. */
    public final StringBuilder out = new StringBuilder();
    private int level;

    public CssBuilder(boolean prettyPrint, int indentSize) {
        this.prettyPrint = prettyPrint;
        this.indentSize = indentSize;
    }

    /** Starts a new line at the current level; without pretty printing a space separates. */
    public void indent() {
        if (out.length() == 0) {
            return;
        }
        if (!prettyPrint) {
            out.append(' ');
            return;
        }
        out.append("\r\n");
        for (int i = 0; i < level * indentSize; i++) {
            out.append('\t');
        }
    }

    public void increaseIndent() {
        level++;
    }

    public void decreaseIndent() {
        if (level > 0) {
            level--;
        }
    }

    /** Opens the rule of selector; its properties follow one level deeper. */
    public void beginRule(String selector) {
        indent();
        out.append(selector).append(" {");
        increaseIndent();
    }

    public void property(String name, String value) {
        indent();
        out.append(name).append(": ").append(value).append(';');
    }

    /** A length property, such as margin: 0pt. */
    public void lengthProperty(String name, int value, String unit) {
        property(name, value + unit);
    }

    /** Closes the rule opened last. */
    public void endRule() {
        decreaseIndent();
        indent();
        out.append('}');
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
