package app.core;

/**
 * The pen a shape's outline is drawn with: width, color and stroke style.
 */
public class Pen {
    public float width;
    public Color color;
    public StrokeStyle strokeStyle = new StrokeStyle();

    public Pen(float width, Color color) {
        this.width = width;
        this.color = color;
    }
}
