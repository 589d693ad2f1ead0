package app.document;

/**
 * The properties of a math delimiter (depth 6): its opening, closing and separator characters,
 * kept under the keys whose shared defaults are '(' (15180), ')' (15190) and U+2502 (15200).
 * The character 0 draws no delimiter on that side.
 */
public final class DelimiterProperties extends DefaultPropertyTable {
    public void setBeginChar(char c) {
        write(15180, c, c != '(');
    }

    public void setEndChar(char c) {
        write(15190, c, c != ')');
    }

    public void setSeparatorChar(char c) {
        write(15200, c, c != '\u2502');
    }

    @Override
    public int getDepth() {
        return 6;
    }
}
