package app.document;

/**
 * The body properties of a chart text: the rotation of the text in degrees.
 */
public final class BodyProperties {
    public double rotation;

    public double rotation() {
        return rotation;
    }
}
