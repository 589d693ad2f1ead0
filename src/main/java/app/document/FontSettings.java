package app.document;

import app.core.Alignment;
import app.core.FontInfo;
import app.core.FontMatcher;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fonts in two roles. For a document: where its fonts come from and how missing ones are
 * replaced (readers synchronize on lock). For a run or style: a view of the font values of its
 * run format (name, size, bold, italic), read with the format's defaults and written into it.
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

    /** The run format a font view reads and writes; null for document font settings. */
    public ConfigSource source;
    /** The document the run format belongs to; may be null, as for a style's font. */
    public DocumentPart document;
    /** The run format's values by key, for a font view; null for document font settings. */
    public IntMap properties;

    /** The font size, in half points, of a format that sets none: 10 points. */
    public static final int DEFAULT_HALF_POINTS = 20;

    /** The node a per-node helper was made for, or null for document-wide settings. */
    public DocNode owner;

    public FontSettings(FontArray sources) {
        this.sources = sources;
    }

    /** The font of a run format belonging to document (may be null). */
    public FontSettings(ConfigSource source, DocumentPart document) {
        this.source = source;
        this.document = document;
        this.properties = new IntMap(source);
    }

    /** The document writer whose pending run format a writer's font view works on, or null. */
    public DocumentWriter writer;

    /** The font of the run format a document writer gives new text (its pending format, whichever it is now). */
    public FontSettings(DocumentWriter writer, DocumentPart document) {
        this(writer.pendingProps, document);
        this.writer = writer;
    }

    /** The run format the view works on: a writer's current pending format, else source. */
    private ConfigSource format() {
        return writer != null ? writer.pendingProps : source;
    }

    /** The run format the view reads and writes, looked up by key. */
    public ConfigSource getStore() {
        return format();
    }

    /** Run attribute key: whether the text runs right to left. */
    public static final int BIDI = 265;

    /** Whether the run format makes text run right to left (key 265). */
    public boolean isEnabled() {
        Object value = valueOf(BIDI);
        return value instanceof BoolEx ? ((BoolEx) value).kind == 1 : Boolean.TRUE.equals(value);
    }

    /** The value of key in the run format, else the format's default for it; null when neither. */
    private Object valueOf(int key) {
        Object value = format().get(key);
        return value != null ? value : format().getDefault(key);
    }

    /** The ASCII font name; without one, the document's default font, or null. */
    public String getName() {
        Object name = valueOf(ConfigValues.ASCII_FONT);
        if (name == null && document != null && document.defaults != null) {
            DefaultFontHolder holder = document.defaults.fontHolder;
            synchronized (holder.lock) {
                name = holder.value;
            }
        }
        return (String) name;
    }

    /** Sets the font name of ASCII and East Asian text. */
    public void setName(String name) {
        format().set(ConfigValues.ASCII_FONT, name);
        format().set(ConfigValues.EAST_ASIAN_FONT, name);
    }

    /** The font size in points. */
    public double getSize() {
        Object size = valueOf(ConfigValues.FONT_SIZE);
        return (size instanceof Number ? ((Number) size).doubleValue() : DEFAULT_HALF_POINTS) / 2.0;
    }

    /** The background (highlight) color of the text; EMPTY when none is set. */
    public Alignment getBackground() {
        Color2 color = format().getBackgroundColor();
        return color != null ? color : Alignment.EMPTY;
    }

    /** The shading of the text; a clear shading when none is set. */
    public Shading getShading() {
        Object shading = valueOf(ConfigValues.SHADING);
        return shading instanceof Shading ? (Shading) shading : new Shading();
    }

    /** The run format the font view reads. */
    public ConfigSource getAttributes() {
        return format();
    }

    /** Sets the font size in points, kept in half points. */
    public void setSize(double points) {
        format().set(ConfigValues.FONT_SIZE, (int) Math.round(points * 2.0));
    }

    /** Sets the font size of complex script text in points, kept in half points. */
    public void setSecondarySize(double points) {
        format().set(ConfigValues.COMPLEX_SCRIPT_FONT_SIZE, (int) Math.round(points * 2.0));
    }

    /** The style bits font lookups take, as FontLayout reads them: 1 italic, 2 bold. */
    public int getStyle() {
        return (isSet(ConfigValues.ITALIC) ? 1 : 0) | (isSet(ConfigValues.BOLD) ? 2 : 0);
    }

    /** Whether a BoolEx (or Boolean) flag is on. */
    private boolean isSet(int key) {
        Object value = valueOf(key);
        return value instanceof BoolEx ? ((BoolEx) value).kind == 1 : Boolean.TRUE.equals(value);
    }

    /**
     * The font name of a script's text: 1 East Asian, 2 complex script, anything else ASCII;
     * without a name of its own, the ASCII font name (getName).
     */
    public String getFontNameFor(int script) {
        Object name = script == 1 ? valueOf(ConfigValues.EAST_ASIAN_FONT)
                : script == 2 ? valueOf(ConfigValues.COMPLEX_SCRIPT_FONT) : null;
        return name instanceof String ? (String) name : getName();
    }

    /** Whether the run's text runs right to left. */
    public boolean isRightToLeft() {
        return isSet(ConfigValues.RIGHT_TO_LEFT);
    }

    /** Run attribute keys: the locale ids of East Asian and of complex script text (LOCALE_ID is other text's). */
    public static final int LOCALE_ID_EAST_ASIAN = 1070;
    public static final int LOCALE_ID_COMPLEX_SCRIPT = 1080;

    /** The locale id (LCID) of the run's text; 1024 (neutral) when the format sets none. */
    public int getLocaleId() {
        return localeOf(ConfigValues.LOCALE_ID);
    }

    /** The locale id of the run's East Asian text; 1024 (neutral) when the format sets none. */
    public int getLocaleIdFarEast() {
        return localeOf(LOCALE_ID_EAST_ASIAN);
    }

    /** The locale id of the run's complex script text; 1024 (neutral) when the format sets none. */
    public int getLocaleIdBidi() {
        return localeOf(LOCALE_ID_COMPLEX_SCRIPT);
    }

    private int localeOf(int key) {
        Object id = valueOf(key);
        return id instanceof Number ? ((Number) id).intValue() : 1024;
    }

    /** The underline kind of the text; 0 for none. */
    public int getUnderline() {
        Object kind = valueOf(ConfigValues.UNDERLINE);
        return kind instanceof Number ? ((Number) kind).intValue() : 0;
    }

    /** Whether the text is struck through. */
    public boolean hasStrike() {
        return isSet(ConfigValues.STRIKE);
    }

    /** Turns a flag such as bold (60) or italic (70) on or off. */
    public void setFlag(int key, boolean on) {
        format().set(key, BoolEx.valueOf(on));
    }

    /**
     * The font helper of one node: it starts from the font sources of the window holding
     * document, or from none when the document is not in a window.
     */
    public FontSettings(DocNode owner, DocumentPart document) {
        this.owner = owner;
        // A run's helper is also the font view of the run's format.
        if (owner instanceof RunElement && ((RunElement) owner).runProperties != null) {
            this.source = ((RunElement) owner).runProperties;
            this.document = document;
            this.properties = new IntMap(source);
        }
        if (document instanceof HostWindow && ((HostWindow) document).fontSettings != null) {
            this.sources = ((HostWindow) document).fontSettings.sources;
        }
    }

    /**
     * For a run font view, true when the run format sets no value; otherwise true when no font
     * sources or default font are configured, so built-in fonts apply.
     */
    public boolean isDefault() {
        if (format() != null) {
            return format().isDefault();
        }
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
