package app.core;

import app.document.LanguageTags;
import app.document.LocaleInfo;
import java.util.Locale;

/**
 * A culture numbers and texts are written for: its locale, whose info.name is the language tag
 * ("fr-FR").
 */
public final class Culture {
    public final LocaleInfo info;

    public Culture(LocaleInfo info) {
        this.info = info;
    }

    /**
     * The culture of a Windows locale id.
     *
     * @throws IllegalArgumentException when the id is not known
     */
    public static Culture fromLcid(int lcid) {
        String tag = LanguageTags.fromLocaleId(lcid);
        if (tag == null) {
            throw new IllegalArgumentException("Culture ID " + lcid + " is not a supported culture.");
        }
        return new Culture(new LocaleInfo(Locale.forLanguageTag(tag)));
    }
}
