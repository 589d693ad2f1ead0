package app.document;

/**
 * The text properties of a chart element: its body properties and the font size, in EMUs.
 */
public final class TextBody {
    public final BodyProperties body = new BodyProperties();
    /** The font size in EMUs (12700 per point); 10 points unless set. */
    public float fontSize = 127000.0F;

    public BodyProperties body() {
        return body;
    }
}
