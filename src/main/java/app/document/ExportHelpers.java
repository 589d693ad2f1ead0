package app.document;

import java.util.Locale;

/**
 * Writes shapes as VML (v:shape, v:group): the element with its id, style and fill, a picture's
 * image data and the text box its paragraphs go in; finishShape writes what follows the content.
 */
public final class ExportHelpers {
    private ExportHelpers() {
    }

    /**
     * Starts the shape's VML element and leaves it open for the shape's content. With inGroup the
     * position is written in the group's coordinates rather than absolutely.
     */
    public static void writeShape(Shape shape, boolean inGroup, XmlWriter writer, AbstractDocxExporter exporter) {
        boolean group = shape instanceof ShapeGroup;
        writer.startElement(group ? "v:group" : "v:shape");
        writer.writeAttribute("id", PictureUtils.getShapeId(shape));
        writer.writeAttribute("style", styleOf(shape, inGroup));
        if (!shape.getTitle().isEmpty()) {
            writer.writeAttribute("alt", shape.getTitle());
        }
        if (group) {
            writer.writeAttribute("coordsize", coordinateSize(shape));
            return;
        }
        writer.writeAttribute("filled", shape.isFilled() ? "t" : "f");
        if (!(shape instanceof PictureShape)) {
            return;
        }
        PictureShape picture = (PictureShape) shape;
        if (picture.hasImage()) {
            writer.startElement("v:imagedata");
            writer.writeAttribute("r:id", exporter.writeImage(picture.getImageBytes()));
            writer.writeAttribute("o:title", "");
            writer.endElement(false);
        }
        picture.wrappedInRun = picture.firstChild != null;
        if (picture.wrappedInRun) {
            writer.startElement("v:textbox");
            writer.startElement("w:txbxContent");
        }
    }

    /** The group's coordinate size: its size in points, as whole numbers. */
    private static String coordinateSize(Shape shape) {
        return Math.round(shape.getWidth()) + "," + Math.round(shape.getHeight());
    }

    /** The CSS style of the shape: position (absolute unless inline or in a group), size and rotation. */
    private static String styleOf(Shape shape, boolean inGroup) {
        StringBuilder style = new StringBuilder();
        if (!shape.isInline() && !inGroup) {
            style.append("position:absolute;");
        }
        if (!shape.isInline() || inGroup) {
            style.append(String.format(Locale.ROOT, "margin-left:%spt;margin-top:%spt;", number(shape.getLeft()), number(shape.getTop())));
        }
        style.append(String.format(Locale.ROOT, "width:%spt;height:%spt", number(shape.getWidth()), number(shape.getHeight())));
        if (shape.getRotation() != 0) {
            style.append(";rotation:").append(number(shape.getRotation()));
        }
        return style.toString();
    }

    private static String number(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /** Writes what follows the shape's content: the editing lock of a locked shape. */
    public static void finishShape(Shape shape, XmlWriter writer) {
        Object locked = shape.getAttribute(954);
        if (Boolean.TRUE.equals(locked)) {
            writer.startElement("o:lock");
            writer.writeAttribute("v:ext", "edit");
            writer.endElement(false);
        }
    }
}
