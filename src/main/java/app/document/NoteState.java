package app.document;

/**
 * The footnotes (kind 0) or endnotes (kind 1) part of an export: its writer, created with the
 * separator notes when the first note is written, and the id the next note gets. Also writes the
 * note properties (w:footnotePr, w:endnotePr).
 */
public final class NoteState {
    /** Note property keys: position (0 page bottom, 1 beneath text, 2 section end, 3 document end), number format, start number, restart rule (0 continuous, 1 each section, 2 each page). */
    public static final int POSITION = 2410;
    public static final int NUMBER_FORMAT = 2420;
    public static final int START_NUMBER = 2430;
    public static final int RESTART_RULE = 2440;
    private static final ValueNameTable POSITIONS = new ValueNameTable("pageBottom", "beneathText", "sectEnd", "docEnd");
    private static final ValueNameTable RESTART_RULES = new ValueNameTable("continuous", "eachSect", "eachPage");
    private static final ValueNameTable NUMBER_FORMATS = new ValueNameTable("decimal", "upperRoman", "lowerRoman",
            "upperLetter", "lowerLetter", "ordinal", "cardinalText", "ordinalText");

    public final int kind;
    public final AbstractDocxExporter exporter;
    /** The writer of the part; null until the first note. */
    public XmlWriter writer;
    /** The id of the next note; -1 and 0 are the separators. */
    public int counter = 1;

    public NoteState(int kind, AbstractDocxExporter exporter) {
        this.kind = kind;
        this.exporter = exporter;
    }

    private String noteElement() {
        return kind == 0 ? "w:footnote" : "w:endnote";
    }

    /**
     * Starts the next note (of the given w:type; -1 for a normal note) in the part, creating the
     * part first, and makes its writer the exporter's current one.
     */
    public void begin(int type) {
        if (writer == null) {
            String name = kind == 0 ? "footnotes" : "endnotes";
            writer = exporter.createPart(name + ".xml",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml." + name + "+xml",
                    exporter.exportContext.getContentRels().get(kind == 0 ? 18 : 19));
            writer.startRootElement(kind == 0 ? "w:footnotes" : "w:endnotes");
            writeSeparator(-1, "separator", "w:separator");
            writeSeparator(0, "continuationSeparator", "w:continuationSeparator");
        }
        writer.startElement(noteElement());
        if (type == 1) {
            writer.writeAttribute("w:type", "separator");
        } else if (type == 2) {
            writer.writeAttribute("w:type", "continuationSeparator");
        }
        writer.writeIntAttribute("w:id", counter);
        exporter.pushWriter(writer);
    }

    private void writeSeparator(int id, String type, String mark) {
        writer.startElement(noteElement());
        writer.writeAttribute("w:type", type);
        writer.writeIntAttribute("w:id", id);
        writer.startElement("w:p");
        writer.startElement("w:r");
        writer.startElement(mark);
        writer.endElement(false);
        writer.endElement(false);
        writer.endElement(false);
        writer.endElement(false);
    }

    /**
     * Writes the note properties set in the properties into the exporter's current writer; in
     * the settings part (inSettings) they also refer to the separator notes.
     */
    public void applyProperties(AttributeStore properties, boolean inSettings) {
        Object position = properties.get(POSITION);
        Object format = properties.get(NUMBER_FORMAT);
        Object start = properties.get(START_NUMBER);
        Object restart = properties.get(RESTART_RULE);
        boolean separators = inSettings && writer != null;
        if (position == null && format == null && start == null && restart == null && !separators) {
            return;
        }
        XmlWriter out = exporter.currentWriter;
        out.startElement(kind == 0 ? "w:footnotePr" : "w:endnotePr");
        if (position instanceof Integer) {
            out.writeAttributeValue("w:pos", POSITIONS.getName((Integer) position, ""));
        }
        if (format instanceof Integer) {
            out.writeAttributeValue("w:numFmt", NUMBER_FORMATS.getName((Integer) format, ""));
        }
        if (start instanceof Integer) {
            out.writeIntElement("w:numStart", (Integer) start);
        }
        if (restart instanceof Integer) {
            out.writeAttributeValue("w:numRestart", RESTART_RULES.getName((Integer) restart, ""));
        }
        if (separators) {
            for (int id = -1; id <= 0; id++) {
                out.startElement(noteElement());
                out.writeIntAttribute("w:id", id);
                out.endElement(false);
            }
        }
        out.endElement(false);
    }
}
