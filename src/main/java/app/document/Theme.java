package app.document;

import app.core.NameMap;
import app.core.PackagePart;
import java.util.HashMap;

/**
 * The theme (colors and fonts) of a document part, as read from its theme part: the color,
 * font and format schemes, the object defaults and the part it came from.
 */
public class Theme implements Cloneable {
    public String name;
    /** The DrawingML namespace the theme part was written in (transitional or strict). */
    public String namespaceUri;
    /** The color and format schemes. */
    public ThemeElements elements;
    public String fontSchemeName;
    /** The heading fonts of the font scheme. */
    public ThemeFontCollection majorFont;
    /** The body fonts of the font scheme. */
    public ThemeFontCollection minorFont;
    /** The shape, line and text defaults (ShapeHandle each, in first, second, third), or null. */
    public RegionStack objectDefaults;
    /** The part the theme was read from; its stream holds the theme XML. */
    public PackagePart sourcePart;
    /** The parts the theme part's relationships point at, by relationship id. */
    public HashMap<String, PackagePart> relationships = new HashMap<>();
    /** The theme's extension list, by extension URI; null when it has none. */
    public NameMap<DrawingExtension> extensions;

    public ColorScheme getColorScheme() {
        return elements.colorScheme;
    }

    public FormatScheme getFormatScheme() {
        return elements.formatScheme;
    }

    /** An independent copy. */
    public Theme copy() {
        try {
            Theme copy = (Theme) clone();
            if (relationships != null) {
                copy.relationships = new HashMap<>(relationships);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
