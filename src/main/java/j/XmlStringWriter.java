package j;

import java.util.ArrayDeque;

/**
 * A forward-only XML element writer into a text buffer: start elements (t), end elements (l)
 * and escaped text (e); subclasses add attributes and raw output.
 */
public class XmlStringWriter {
    /** The XML written so far. */
    public final StringBuilder out = new StringBuilder();
    /** The names of the elements still open, innermost first. */
    public final ArrayDeque<String> open = new ArrayDeque<>();
    /** Whether the last start tag still waits for its closing bracket. */
    public boolean startTagOpen;

    /** Writes the bracket of a start tag that is still open. */
    public void closeStartTag() {
        if (startTagOpen) {
            out.append('>');
            startTagOpen = false;
        }
    }

    /** Starts an element; its attributes may follow. */
    public void t(String name) {
        closeStartTag();
        out.append('<').append(name);
        open.push(name);
        startTagOpen = true;
    }

    /**
     * Ends the innermost element: an element without content becomes an empty tag unless
     * fullEnd asks for a separate end tag.
     */
    public void l(boolean fullEnd) {
        String name = open.pop();
        if (startTagOpen && !fullEnd) {
            out.append("/>");
            startTagOpen = false;
        } else {
            closeStartTag();
            out.append("</").append(name).append('>');
        }
    }

    /** Writes text content, escaped. */
    public void e(String text) {
        closeStartTag();
        out.append(escape(text, false));
    }

    /** Escapes markup characters; quotes too inside attribute values. A null gives "". */
    public static String escape(String s, boolean attribute) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
