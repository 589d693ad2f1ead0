/*
 * Looks up a language tag for a numeric locale id in a fixed table that the static block fills
 * once, when the class is initialized; after that the table is only read.
 */
package app.document;

import java.util.HashMap;

/**
 * Maps Windows locale ids (LCIDs), such as 1033, to language tags, such as "en-US".
 */
public final class LanguageTags {
    /**
     * Keyed by the boxed locale id; the static block is the only code that writes it.
     */
    private static final HashMap<Integer, String> tags = new HashMap<>();

    static {
        // Parallel to names: the id at each index pairs with the tag at the same index, so an
        // entry must be added to both arrays at the same position.
        int[] ids = {
            0x0401, 0x0402, 0x0403, 0x0404, 0x0405, 0x0406, 0x0407, 0x0408, 0x0409, 0x040B,
            0x040C, 0x040D, 0x040E, 0x040F, 0x0410, 0x0411, 0x0412, 0x0413, 0x0414, 0x0415,
            0x0416, 0x0418, 0x0419, 0x041A, 0x041B, 0x041C, 0x041D, 0x041E, 0x041F, 0x0420,
            0x0421, 0x0422, 0x0423, 0x0424, 0x0425, 0x0426, 0x0427, 0x0429, 0x042A, 0x042D,
            0x042F, 0x0436, 0x0437, 0x0439, 0x043E, 0x0441, 0x0445, 0x0449, 0x044A, 0x0456,
            0x0804, 0x0807, 0x0809, 0x080A, 0x080C, 0x0810, 0x0813, 0x0816, 0x081A, 0x0C04,
            0x0C07, 0x0C09, 0x0C0A, 0x0C0C, 0x1004, 0x1009, 0x100C, 0x1404, 0x1409, 0x2C0A,
            0x0C1A, 0x041A
        };
        String[] names = {
            "ar-SA", "bg-BG", "ca-ES", "zh-TW", "cs-CZ", "da-DK", "de-DE", "el-GR", "en-US", "fi-FI",
            "fr-FR", "he-IL", "hu-HU", "is-IS", "it-IT", "ja-JP", "ko-KR", "nl-NL", "nb-NO", "pl-PL",
            "pt-BR", "ro-RO", "ru-RU", "hr-HR", "sk-SK", "sq-AL", "sv-SE", "th-TH", "tr-TR", "ur-PK",
            "id-ID", "uk-UA", "be-BY", "sl-SI", "et-EE", "lv-LV", "lt-LT", "fa-IR", "vi-VN", "eu-ES",
            "mk-MK", "af-ZA", "ka-GE", "hi-IN", "ms-MY", "sw-KE", "bn-IN", "ta-IN", "te-IN", "gl-ES",
            "zh-CN", "de-CH", "en-GB", "es-MX", "fr-BE", "it-CH", "nl-BE", "pt-PT", "sr-Latn-CS", "zh-HK",
            "de-AT", "en-AU", "es-ES", "fr-CA", "zh-SG", "en-CA", "fr-CH", "zh-MO", "en-NZ", "es-AR",
            "sr-Cyrl-CS", "hr-HR"
        };
        // Runs over ids' length, so names must be at least as long, or class initialization
        // throws.
        for (int i = 0; i < ids.length; i++) {
            // An id listed twice keeps the tag of its later entry.
            tags.put(ids[i], names[i]);
        }
    }

    private LanguageTags() {
    }

    /** The tag for the locale id, or null when it is not known. */
    public static String fromLocaleId(int localeId) {
        // Any id absent from the arrays, such as 0, gives null.
        return tags.get(localeId);
    }
}
