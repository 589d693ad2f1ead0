package app.document;

import java.util.ArrayList;

/**
 * The parts of a HYPERLINK field's code: the address (the first argument), the location in it
 * (\l), the target frame (\t) and the screen tip (\o); null for a part the code does not give.
 */
public final class FieldCodeInfo {
    public String address;
    public String subAddress;
    public String targetFrame;
    public String screenTip;

    /** Reads the code, such as HYPERLINK "http://example.com" \l "top" \o "tip". */
    public static FieldCodeInfo parse(String code) {
        FieldCodeInfo info = new FieldCodeInfo();
        ArrayList<String> tokens = tokenize(code == null ? "" : code);
        // The first token is the field name.
        for (int i = 1; i < tokens.size(); i++) {
            String token = tokens.get(i);
            String argument = i + 1 < tokens.size() ? tokens.get(i + 1) : null;
            if ("\\l".equalsIgnoreCase(token)) {
                info.subAddress = argument;
                i++;
            } else if ("\\t".equalsIgnoreCase(token)) {
                info.targetFrame = argument;
                i++;
            } else if ("\\o".equalsIgnoreCase(token)) {
                info.screenTip = argument;
                i++;
            } else if (token.startsWith("\\")) {
                // \m and \n take no argument.
                continue;
            } else if (info.address == null) {
                info.address = token;
            }
        }
        return info;
    }

    /** Splits the code at spaces, keeping quoted text (with \" and \\ escapes) as one token. */
    private static ArrayList<String> tokenize(String code) {
        ArrayList<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < code.length()) {
            char c = code.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            StringBuilder token = new StringBuilder();
            if (c == '"') {
                i++;
                while (i < code.length() && code.charAt(i) != '"') {
                    char d = code.charAt(i);
                    if (d == '\\' && i + 1 < code.length() && (code.charAt(i + 1) == '"' || code.charAt(i + 1) == '\\')) {
                        i++;
                        d = code.charAt(i);
                    }
                    token.append(d);
                    i++;
                }
                i++;
            } else {
                while (i < code.length() && !Character.isWhitespace(code.charAt(i))) {
                    token.append(code.charAt(i));
                    i++;
                }
            }
            tokens.add(token.toString());
        }
        return tokens;
    }
}
