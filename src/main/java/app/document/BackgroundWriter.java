package app.document;

import app.core.Alignment;
import app.core.DateFormatter;

/**
 * Writes a document's page background shape as v:background: its fill colour and, when it holds a
 * picture, the picture as a frame fill.
 */
public final class BackgroundWriter {
    private BackgroundWriter() {
    }

    public static void write(Shape background, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("v:background");
        // The fill colour attribute (385) wins; without it the fill's own colour is written.
        Alignment color = (Alignment) background.getRawAttribute(385);
        if (color == null) {
            color = background.getFill().getForeColor();
        }
        writer.writeAttribute("fillcolor", "#" + DateFormatter.formatHexByte(color.getRed())
                + DateFormatter.formatHexByte(color.getGreen()) + DateFormatter.formatHexByte(color.getBlue()));
        byte[] image = background.getImageBytes();
        if (image != null) {
            writer.startElement("v:fill");
            writer.writeAttribute("r:id", exporter.writeImage(image));
            writer.writeAttribute("type", "frame");
            writer.endElement(false);
        }
        writer.endElement(false);
    }
}
