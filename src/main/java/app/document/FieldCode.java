package app.document;

import java.util.ArrayList;

/**
 * A parsed field instruction such as {@code TEMPLATE \p}: the field name, its arguments, and its
 * switches (tokens that start with a backslash, with the value that follows them).
 */
public class FieldCode {
    public final String name;
    public final ArrayList<String> arguments = new ArrayList<>();
    public final ArrayList<String> switches = new ArrayList<>();
    public final ArrayList<String> switchValues = new ArrayList<>();

    public FieldCode(String code) {
        ArrayList<String> tokens = tokenize(code);
        this.name = tokens.isEmpty() ? "" : tokens.get(0);
        for (int i = 1; i < tokens.size(); i++) {
            String token = tokens.get(i);
            if (token.length() > 1 && token.charAt(0) == '\\') {
                switches.add(token);
                // A switch takes the next token as its value unless that is a switch too.
                String value = null;
                if (i + 1 < tokens.size() && !tokens.get(i + 1).startsWith("\\")) {
                    value = tokens.get(++i);
                }
                switchValues.add(value);
            } else {
                arguments.add(token);
            }
        }
    }

    /** True when the switch (such as "\\p") is present; case is ignored. */
    public boolean hasSwitch(String name) {
        for (String s : switches) {
            if (s.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** Splits at spaces; double quotes group words into one token and are dropped. */
    private static ArrayList<String> tokenize(String code) {
        ArrayList<String> tokens = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) {
                    tokens.add(current.toString());
                    current.setLength(0);
                    any = false;
                }
            } else {
                current.append(c);
                any = true;
            }
        }
        if (any) {
            tokens.add(current.toString());
        }
        return tokens;
    }
}
