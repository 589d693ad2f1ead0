package app.document;

/**
 * A config source that keeps its settings in plain fields: empty text, visible and zero width
 * until they are set, as a new node starts out.
 */
public class ConfigValues implements ConfigSource {
    public String fontName = "";
    public String label = "";
    public String description = "";
    public String unit = "";
    public String format = "";
    public String prefix = "";
    public boolean visible = true;
    public int width;

    @Override
    public String getFontName() {
        return fontName;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
