package app.core;

/**
 * Checks of the languages texts are written in.
 */
public final class LanguageChecks {
    private LanguageChecks() {
    }

    /**
     * Whether the texts are written in a script whose punctuation hangs at the line edges: some
     * text holds Han, Hiragana, Katakana or Hangul characters.
     */
    public static boolean usesHanging(String[] texts) {
        if (texts == null) {
            return false;
        }
        for (String text : texts) {
            if (text == null) {
                continue;
            }
            for (int i = 0; i < text.length(); ) {
                int codePoint = text.codePointAt(i);
                Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
                if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                        || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                    return true;
                }
                i += Character.charCount(codePoint);
            }
        }
        return false;
    }
}
