package app.document;

/**
 * What kind of DrawingML drawing a shape is: 6 a diagram, 8 a word processing shape (wps), 9 a
 * group (wpg), 10 a drawing canvas (wpc), 11 ink (wpi), 13 an extended chart (cx); 0 a picture.
 */
public final class ShapeData {
    public int drawingType;

    public int getDrawingType() {
        return drawingType;
    }
}
