package app.document;

import app.core.BidiCharTypes;

/**
 * Shapes texts for display.
 */
public final class TextShaper {
    private TextShaper() {
    }

    /**
     * Puts the shaped text in the request's result: at an odd (right-to-left) level the text in
     * display order, reversed with mirrored characters, otherwise the text as it is. Where
     * punctuation may not hang, the spaces at that end are dropped.
     */
    public static void shape(ShapingRequest request) {
        String text = request.text;
        int start = 0;
        int end = text.length();
        if (!request.hangStart) {
            while (start < end && text.charAt(start) == ' ') {
                start++;
            }
        }
        if (!request.hangEnd) {
            while (end > start && text.charAt(end - 1) == ' ') {
                end--;
            }
        }
        text = text.substring(start, end);
        if ((request.level & 1) != 0) {
            StringBuilder shaped = new StringBuilder(text.length());
            for (int i = text.length() - 1; i >= 0; i--) {
                shaped.append(BidiCharTypes.mirror(text.charAt(i)));
            }
            text = shaped.toString();
        }
        request.result = text;
    }
}
