package app.document;

import android.icu.lang.UScript;

/**
 * The script of a char as its four-letter ISO 15924 code packed big-endian into an int ("Arab"
 * gives 0x41726162).
 */
public final class CharClassifier {
    private CharClassifier() {
    }

    public static int classify(char c) {
        String code = UScript.getShortName(UScript.getScript(c));
        int tag = 0;
        for (int i = 0; i < 4; i++) {
            tag = (tag << 8) | (i < code.length() ? code.charAt(i) & 0xff : ' ');
        }
        return tag;
    }
}
