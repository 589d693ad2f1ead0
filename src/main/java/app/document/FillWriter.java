package app.document;

import app.core.Alignment;
import app.core.DateFormatter;

/**
 * Writes DrawingML fills (a:noFill, a:solidFill) into the exporter's current writer.
 */
public final class FillWriter {
    private FillWriter() {
    }

    /**
     * Writes the fill; a hidden fill is written as a:noFill. A null fill writes a:noFill when
     * writeEmpty is set and nothing otherwise.
     */
    public static void writeFill(Fill fill, AbstractDocxExporter exporter, boolean writeEmpty) {
        XmlWriter writer = exporter.currentWriter;
        if (fill == null || !fill.visible) {
            if (fill != null || writeEmpty) {
                writer.startElement("a:noFill");
                writer.endElement(false);
            }
            return;
        }
        if (!(fill instanceof SolidFill)) {
            throw new IllegalStateException("Unexpected fill type.");
        }
        writer.startElement("a:solidFill");
        writeColor(writer, ((SolidFill) fill).color);
        writer.endElement(false);
    }

    /** Writes the colour as a:srgbClr, with an a:alpha child when it is not opaque. */
    public static void writeColor(XmlWriter writer, Alignment color) {
        writer.startElement("a:srgbClr");
        writer.writeAttribute("val", DateFormatter.formatHexByte(color.getRed())
                + DateFormatter.formatHexByte(color.getGreen()) + DateFormatter.formatHexByte(color.getBlue()));
        if (color.getAlpha() != 255) {
            // DrawingML gives the opacity in thousandths of a percent.
            writer.startElement("a:alpha");
            writer.writeIntAttribute("val", color.getAlpha() * 100000 / 255);
            writer.endElement(false);
        }
        writer.endElement(false);
    }
}
