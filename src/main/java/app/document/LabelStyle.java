package app.document;

/**
 * The style of a chart's labels (such as an axis's tick labels): their text properties.
 */
public final class LabelStyle {
    public final TextBody text = new TextBody();

    public TextBody text() {
        return text;
    }
}
