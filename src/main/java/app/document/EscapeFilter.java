package app.document;

import app.core.PatternList;

public class EscapeFilter extends PositionRef implements FieldSupport {

    public static final PatternList escapeKeywords = new PatternList("\\a", "\\b", "\\d", "\\h", "\\p", "\\r", "\\t", "\\u");

    @Override
    @Deprecated
    public int getSwitchKind(String str) {
        // Each of the eight listed switches yields kind 2. Any other string yields 0.
        switch (escapeKeywords.indexOf(str)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            default:
                return 0;
        }
    }
}
