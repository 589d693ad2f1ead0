package app.document;

/**
 * Writes the style of a run's span: the run's font as CSS (CssFontWriter) with the writer's
 * options, as the style attribute of the element the writer has open.
 */
public class BasicRunWriter {
    public final HtmlWriter writer;
    public final SaveOptions options;
    /** The style settings of the writer, handed to CssFontWriter. */
    public final StyleSettings settings;

    public BasicRunWriter(HtmlWriter writer, SaveOptions options, StyleSettings settings) {
        this.writer = writer;
        this.options = options;
        this.settings = settings;
    }

    /**
     * Adds the font's declarations for the script (see FontSettings.getFontNameFor), but those
     * in mask (see CssFontWriter), to style and writes style on the open element.
     */
    public void writeRunStyle(FontSettings font, int script, int mask, BorderWriter style) {
        CssFontWriter.write(style, font, script, mask, settings, null, options.roundTrip);
        applyStyle(style);
    }

    /** Writes the declarations of style as the style attribute of the open element; none writes nothing. */
    public void applyStyle(BorderWriter style) {
        String text = style.toString();
        if (text.length() > 0) {
            writer.writeAttribute("style", text);
        }
    }
}
