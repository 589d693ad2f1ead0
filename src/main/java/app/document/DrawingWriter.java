package app.document;

import app.core.NameMap;
import app.core.PatternUtils;
import java.util.Map;

/**
 * Writes the DrawingML parts of shapes and themes into the exporter's current writer: lines,
 * effect lists, hyperlinks and pictures.
 */
public class DrawingWriter {

    /** Writes the line as the element name (such as a:ln); a null line writes nothing. */
    public static void writeLine(String name, LineFormat line, AbstractDocxExporter exporter) {
        if (line == null) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        if (line.width != 0) {
            writer.writeIntAttribute("w", line.width);
        }
        if (line.cap != null) {
            writer.writeAttribute("cap", line.cap);
        }
        if (line.compound != null) {
            writer.writeAttribute("cmpd", line.compound);
        }
        FillWriter.writeFill(line.fill, exporter, false);
        if (line.dash != null) {
            writer.startElement("a:prstDash");
            writer.writeAttribute("val", line.dash);
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    /**
     * Writes the effects as an a:effectLst. Without effects the list is written empty when
     * writeEmpty is set, and left out otherwise.
     */
    public static void writeEffects(Iterable<DrawingEffect> effects, AbstractDocxExporter exporter, boolean writeEmpty) {
        boolean any = effects != null && effects.iterator().hasNext();
        if (!any && !writeEmpty) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("a:effectLst");
        if (any) {
            for (DrawingEffect effect : effects) {
                writer.startElement(effect.name);
                for (Map.Entry<String, String> attribute : effect.attributes.entrySet()) {
                    writer.writeAttribute(attribute.getKey(), attribute.getValue());
                }
                if (effect.color != null) {
                    FillWriter.writeColor(writer, effect.color);
                }
                writer.endElement(false);
            }
        }
        writer.endElement(false);
    }

    /**
     * Writes one effect under the element name given (such as w14:glow for a text effect), with
     * the effect's attributes and colour; a null effect writes nothing.
     */
    public static void writeEffect(String name, DrawingEffect effect, AbstractDocxExporter exporter) {
        if (effect == null) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        for (Map.Entry<String, String> attribute : effect.attributes.entrySet()) {
            writer.writeAttribute(attribute.getKey(), attribute.getValue());
        }
        if (effect.color != null) {
            FillWriter.writeColor(writer, effect.color);
        }
        writer.endElement(false);
    }

    /**
     * Writes a hyperlink element (a:hlinkClick or a:hlinkHover) with its relationship id, tooltip
     * and action, then its extensions.
     */
    public static void writeHyperlink(String name, String relationshipId, String tooltip, String action,
            NameMap<DrawingExtension> extensions, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        // The relationship id attribute is required, so an empty one is written when there is none.
        writer.writeAttribute("r:id", relationshipId == null ? "" : relationshipId);
        if (PatternUtils.hasText(tooltip)) {
            writer.writeAttributeText("tooltip", tooltip);
        }
        if (PatternUtils.hasText(action)) {
            writer.writeAttributeText("action", action);
        }
        DrawingExtensionWriter.writeExtensionsDefault(extensions, exporter);
        writer.endElement(false);
    }

    /** Writes the picture into a new image part and its relationship id as the r:embed attribute. */
    public static void writeBlip(byte[] image, AbstractDocxExporter exporter) {
        exporter.currentWriter.writeAttribute("r:embed", exporter.writeImage(image));
    }
}
