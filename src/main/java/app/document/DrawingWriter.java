package app.document;

import app.core.NameMap;
import app.core.ObjectStack;
import app.core.PatternUtils;
import java.util.ArrayList;
import java.util.Map;

/**
 * Writes the DrawingML parts of shapes and themes into the exporter's current writer: lines,
 * effect lists, hyperlinks and pictures.
 */
public class DrawingWriter {

    // The field writer form (made by an exporter): it writes the field chars of the body as runs
    // and knows which fields are open. A field's code is written as one w:instrText with its
    // start, so the code's own runs are skipped.

    public AbstractDocxExporter exporter;
    public AnnotationWriter runWriter;
    /** For each part being written (the body, then a comment, header or footer): how many fields are open in it. */
    public ObjectStack<Integer> depthStack = new ObjectStack<>();
    /** The starts of the open fields, innermost last, and whether each is still in its code. */
    private final ArrayList<DrawingBase> openFields = new ArrayList<>();
    private final ArrayList<Boolean> inCode = new ArrayList<>();

    public DrawingWriter(AbstractDocxExporter exporter, AnnotationWriter runWriter) {
        this.exporter = exporter;
        this.runWriter = runWriter;
        depthStack.push(0);
    }

    /** Whether a field is open in the part being written. */
    public boolean isInField() {
        return depthStack.peek() > 0;
    }

    /** The start of the innermost open field. */
    public DrawingBase currentField() {
        return openFields.get(openFields.size() - 1);
    }

    /** Whether the runs being visited belong to the code of an open field, written with its start. */
    public boolean isSkipping() {
        return !inCode.isEmpty() && inCode.get(inCode.size() - 1);
    }

    /** Writes a field start, separator or end as a field char run and follows the open fields. */
    public void addFieldNode(DrawingBase node) {
        String type;
        if (node instanceof FieldStart) {
            type = "begin";
        } else if (node instanceof FieldSeparator) {
            type = "separate";
        } else {
            type = "end";
        }
        runWriter.track(node.runProperties, node, true);
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("w:fldChar");
        writer.writeAttribute("w:fldCharType", type);
        writer.endElement(false);
        runWriter.addReference(node.runProperties);
        if (node instanceof FieldStart) {
            openFields.add(node);
            inCode.add(true);
            depthStack.push(depthStack.pop() + 1);
            String code = codeOf(node);
            if (!code.isEmpty()) {
                runWriter.track(node.runProperties, node, true);
                writer.startElement("w:instrText");
                writer.writeAttribute("xml:space", "preserve");
                writer.writeText(code);
                writer.endElement(false);
                runWriter.addReference(node.runProperties);
            }
        } else if (node instanceof FieldSeparator) {
            if (!inCode.isEmpty()) {
                inCode.set(inCode.size() - 1, false);
            }
        } else if (!openFields.isEmpty()) {
            openFields.remove(openFields.size() - 1);
            inCode.remove(inCode.size() - 1);
            depthStack.push(Math.max(0, depthStack.pop() - 1));
        }
    }

    /** The text of the runs after the field start up to its separator or end (or a nested field). */
    private static String codeOf(DrawingBase start) {
        StringBuilder code = new StringBuilder();
        for (DocNode node = start.getNextNode(); node != null; node = node.getNextNode()) {
            if (node instanceof DrawingBase) {
                break;
            }
            if (node instanceof TextRun) {
                code.append(((TextRun) node).text);
            } else if (node instanceof RunElement) {
                code.append(((RunElement) node).getText());
            }
        }
        return code.toString();
    }

    /** Starts the hyperlink a VML picture with a link is written in; the picture's end closes it. */
    public void enterShape(PictureShape shape) {
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("w:hyperlink");
        writer.writeAttribute("r:id", exporter.resolveTarget(shape.getHref()));
        Object frame = shape.getAttribute(PictureShape.TARGET_FRAME);
        if (frame instanceof String) {
            writer.writeAttribute("w:tgtFrame", (String) frame);
        }
        Object tip = shape.getAttribute(PictureShape.SCREEN_TIP);
        if (tip instanceof String) {
            writer.writeAttribute("w:tooltip", (String) tip);
        }
    }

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
