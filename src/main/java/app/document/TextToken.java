package app.document;

import java.util.ArrayList;

/**
 * A token of a plain-text block grammar: its text (with the spaces around it), the kind of token
 * it was read as, and its child tokens. Subclasses say which characters make the token and how it
 * measures.
 */
public abstract class TextToken {
    /** The token's text as read, spaces included. */
    public String text = "";
    /** How the token was read; set by acceptsToken. */
    public int kind;
    /** The operator the token stands for, from Operators.fromChar. */
    public int operatorKind;
    public final ArrayList<TextToken> children = new ArrayList<>();

    public abstract byte getTokenKind();

    public abstract int getPrecedence();

    public abstract int computeWidth();

    /** Whether the token can be read from input at offset; reading sets text and kind. */
    public abstract boolean acceptsToken(String input, int offset);

    /** Whether c is one of the characters the token is made of. */
    public abstract boolean isOperatorChar(char c);

    /**
     * Reads spaces, then a run of operator characters, then spaces, from input at offset into
     * text. False when no operator character follows the leading spaces.
     */
    public boolean tryParse(String input, int offset) {
        int i = offset;
        while (i < input.length() && input.charAt(i) == ' ') {
            i++;
        }
        int opStart = i;
        while (i < input.length() && isOperatorChar(input.charAt(i))) {
            i++;
        }
        if (i == opStart) {
            text = "";
            return false;
        }
        while (i < input.length() && input.charAt(i) == ' ') {
            i++;
        }
        text = input.substring(offset, i);
        return true;
    }

    /** The number of spaces at the start of text. */
    public int getLeadingSpaces() {
        int n = 0;
        while (n < text.length() && text.charAt(n) == ' ') {
            n++;
        }
        return n;
    }

    /** The number of spaces at the end of text, after its last other character. */
    public int getTrailingSpaces() {
        int n = 0;
        while (n < text.length() - getLeadingSpaces() && text.charAt(text.length() - 1 - n) == ' ') {
            n++;
        }
        return n;
    }

    /** Whether the token has no child tokens. */
    public boolean isEmpty() {
        return children.isEmpty();
    }

    public TextToken getChild(int index) {
        return children.get(index);
    }

    /** The length of the token's text. */
    public int getLength() {
        return text.length();
    }
}
