package app.document;

import java.util.ArrayList;

/**
 * The code of a field, such as HYPERLINK "http://x" \l "mark", split into arguments: argument 0
 * is the field name, quoted text counts as one argument and switches (\l) are arguments too.
 * Each argument may know the node its text starts in.
 */
public class FieldCode {
    public final String code;
    /** The field name: argument 0, or "" for an empty code. */
    public final String name;
    public final ArrayList<String> arguments = new ArrayList<>();
    /** The node each argument starts in; shorter than arguments when nodes are not known. */
    public final ArrayList<DocNode> argumentNodes = new ArrayList<>();

    public FieldCode(String code) {
        this.code = code;
        split(code);
        this.name = arguments.isEmpty() ? "" : arguments.get(0);
    }

    private void split(String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"') {
                int end = text.indexOf('"', i + 1);
                if (end < 0) {
                    end = text.length();
                }
                arguments.add(text.substring(i + 1, end));
                i = end + 1;
            } else {
                int end = i;
                while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '"') {
                    end++;
                }
                arguments.add(text.substring(i, end));
                i = end;
            }
        }
    }

    /** Argument index, or "" when there are fewer arguments. */
    public String getArgument(int index) {
        return index >= 0 && index < arguments.size() ? arguments.get(index) : "";
    }

    /** The node argument index starts in, or null when it is not known. */
    public DocNode getArgumentNode(int index) {
        return index >= 0 && index < argumentNodes.size() ? argumentNodes.get(index) : null;
    }

    /** True when the switch (such as "\\p") is one of the arguments; case is ignored. */
    public boolean hasSwitch(String name) {
        for (int i = 1; i < arguments.size(); i++) {
            if (arguments.get(i).equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
