package app.document;

import app.core.FontInfo;
import app.core.FontMatcher;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Where a document's fonts come from and how missing ones are replaced. Readers synchronize on
 * lock.
 */
public class FontSettings {
    /** The substitution rules, tried in the order the resolver chooses. */
    public static final class Rules {
        public Object fontNameRule = new FontNameSubstitutionRule();
        public Object defaultFontRule = new DefaultFontSubstitutionRule();
    }

    public final Object lock = new Object();
    public final Rules rules = new Rules();
    public FontArray sources;
    public FontInfo defaultFont;
    /** Holds, under its lock, the FontMatcher used to resolve fonts. */
    public Tokenizer matcher;
    /** Substitute names by font name, for findTableSubstitute. */
    public final HashMap<String, ArrayList<String>> table = new HashMap<>();

    /** The node a per-node helper was made for, or null for document-wide settings. */
    public Node3 owner;

    public FontSettings(FontArray sources) {
        this.sources = sources;
    }

    /**
     * The font helper of one node: it starts from the font sources of the window holding
     * document, or from none when the document is not in a window.
     */
    public FontSettings(Node3 owner, DocumentPart document) {
        this.owner = owner;
        if (document instanceof HostWindow && ((HostWindow) document).fontSettings != null) {
            this.sources = ((HostWindow) document).fontSettings.sources;
        }
    }

    /** True when no font sources or default font are configured, so built-in fonts apply. */
    public boolean isDefault() {
        return sources == null && defaultFont == null;
    }

    /** A font reached through the built-in font aliases (as fontconfig would), or null. */
    public FontInfo findFontConfigSubstitute(String fontName, int flags, FontFamily family) {
        if (fontName == null || FontMatcher.ALIASES.indexOf(fontName) < 0) {
            return null;
        }
        synchronized (lock) {
            return sources.find(FontMatcher.ALIASES.get(fontName), flags);
        }
    }

    /** The first font of the substitution table entry for the name that the sources have, or null. */
    public FontInfo findTableSubstitute(String fontName, int flags, FontFamily family) {
        ArrayList<String> names = fontName == null ? null : table.get(fontName);
        if (names == null) {
            return null;
        }
        synchronized (lock) {
            for (String name : names) {
                FontInfo font = sources.find(name, flags);
                if (font != null) {
                    return font;
                }
            }
        }
        return null;
    }

    /** A font named like one of the family's own fonts, or null. */
    public FontInfo findFontInfoSubstitute(String fontName, int flags, FontFamily family) {
        if (family == null) {
            return null;
        }
        FontInfo known = family.getFont(flags);
        if (known == null) {
            known = family.getFont(0);
        }
        if (known == null) {
            return null;
        }
        synchronized (lock) {
            return sources.find(known.name, flags);
        }
    }
}
