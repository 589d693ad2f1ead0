/*
 * Writes the numbering part in two passes over the host window's list definitions. The first pass
 * writes one w:abstractNum per list, numbered by the list's position, with one w:lvl per level.
 * The second pass writes one w:num per list that links the list's own id to that same position.
 * The math methods write into the exporter's current writer, and each writeNoteStart must be
 * matched by a writeNoteEnd that closes the object's element.
 */
package app.document;

/**
 * Writes the numbering part (numbering.xml) of the document's lists, and the start and end of
 * Office Math objects.
 */
public final class ActiveXSupport {
    /** w:numFmt by number format code. */
    private static final ValueNameTable NUMBER_FORMATS = numberFormats();
    private static final ValueNameTable ALIGNMENTS = new ValueNameTable("left", "center", "right");
    private static final ValueNameTable SUFFIXES = new ValueNameTable("tab", "space", "nothing");
    private static final ValueNameTable LIST_TYPES = new ValueNameTable("singleLevel", "multilevel", "hybridMultilevel");
    /** The element names of the math objects by kind. */
    private static final ValueNameTable MATH_OBJECTS = new ValueNameTable("oMath", "oMathPara", "acc", "bar", "borderBox",
            "box", "d", "deg", "e", "eqArr", "f", "den", "num", "func", "fName", "groupChr", "lim", "limLow", "limUpp",
            "m", "mr", "nary", "phant", "rad", "sub", "sup", "sPre", "sSub", "sSubSup", "sSup");

    private ActiveXSupport() {
    }

    /**
     * Codes 0 to 23 take the listed names in order and code 255 takes "none"; the slots in between
     * stay null.
     */
    private static ValueNameTable numberFormats() {
        String[] names = new String[256];
        String[] first = {"decimal", "upperRoman", "lowerRoman", "upperLetter", "lowerLetter", "ordinal", "cardinalText",
                "ordinalText", "hex", "chicago", "ideographDigital", "japaneseCounting", "aiueo", "iroha",
                "decimalFullWidth", "decimalHalfWidth", "japaneseLegal", "japaneseDigitalTenThousand",
                "decimalEnclosedCircle", "decimalFullWidth2", "aiueoFullWidth", "irohaFullWidth", "decimalZero", "bullet"};
        System.arraycopy(first, 0, names, 0, first.length);
        names[255] = "none";
        return new ValueNameTable(names);
    }

    /** Writes the numbering part when the document has lists: an abstract numbering and a numbering instance per list. */
    public static void writeAll(AbstractDocxExporter exporter) {
        DocumentPart document = exporter.getDocument();
        // A document that is not a host window, or one with no lists, gets no numbering part at
        // all.
        if (!(document instanceof HostWindow) || ((HostWindow) document).lists.items.isEmpty()) {
            return;
        }
        java.util.ArrayList<ListDefinition> lists = ((HostWindow) document).lists.items;
        XmlWriter writer = exporter.createPart("numbering.xml",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml",
                exporter.exportContext.getContentRels().get(5));
        writer.startRootElement("w:numbering");
        for (int i = 0; i < lists.size(); i++) {
            ListDefinition list = lists.get(i);
            writer.startElement("w:abstractNum");
            // The abstract numbering id is the list's index, so the second loop must visit the
            // lists in this same order.
            writer.writeIntAttribute("w:abstractNumId", i);
            writer.writeAttributeValue("w:multiLevelType", LIST_TYPES.getName(list.type, ""));
            writer.writeAttributeValue("w:name", list.name);
            for (int l = 0; l < list.levels.getCount(); l++) {
                writeLevel(writer, list.levels.get(l), exporter);
            }
            writer.endElement(false);
        }
        for (int i = 0; i < lists.size(); i++) {
            writer.startElement("w:num");
            writer.writeIntAttribute("w:numId", lists.get(i).listId);
            // This links the list's listId to the abstract numbering written at the same index i,
            // so for list 3 it writes abstractNumId 3.
            writer.writeIntElement("w:abstractNumId", i);
            writer.endElement(false);
        }
        writer.close();
    }

    private static void writeLevel(XmlWriter writer, ListLevel level, AbstractDocxExporter exporter) {
        writer.startElement("w:lvl");
        writer.writeIntAttribute("w:ilvl", level.level);
        writer.writeIntElement("w:start", level.startAt);
        // A format code with no name falls back to "decimal".
        writer.writeAttributeValue("w:numFmt", NUMBER_FORMATS.getName(level.getNumberFormat(), "decimal"));
        writer.writeBooleanAttribute("w:isLgl", level.legal);
        // A follow code of 0 passes null rather than a suffix name.
        writer.writeAttributeValue("w:suff", level.follow == 0 ? null : SUFFIXES.getName(level.follow, ""));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < level.text.length(); i++) {
            char c = level.text.charAt(i);
            // A placeholder character c becomes '%' followed by the digit c + 1, so 0 gives "%1"
            // and 2 gives "%3"; every other character is copied unchanged.
            if (MaxpTable.isPlaceholder(c)) {
                text.append('%').append((char) ('1' + c));
            } else {
                text.append(c);
            }
        }
        writer.startElement("w:lvlText");
        writer.writeAttribute("w:val", text.toString());
        writer.endElement(false);
        writer.writeAttributeValue("w:lvlJc", ALIGNMENTS.getName(level.alignment, "left"));
        // The level's own run properties go inside w:lvl, before the element is closed.
        RunPropertiesWriter.getInstance().write(level.numberFormatting, null, false, exporter);
        writer.endElement(false);
    }

    /** Starts the math object of the kind, with the run properties of its control characters. */
    public static void writeNoteStart(int kind, ConfigSource controlProperties, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        String name = MATH_OBJECTS.getName(kind, null);
        // An unknown kind throws before any element is started, so the output is left untouched.
        if (name == null) {
            throw new IllegalArgumentException("Unknown math object kind.");
        }
        writer.startElement("m:" + name);
        // Kinds 0 and 1 never get a properties element, even when properties are given; kind 2
        // (acc) gets m:accPr holding m:ctrlPr.
        if (controlProperties != null && kind >= 2) {
            writer.startElement("m:" + name + "Pr");
            writer.startElement("m:ctrlPr");
            RunPropertiesWriter.getInstance().write(controlProperties, null, false, exporter);
            writer.endElement(false);
            writer.endElement(false);
        }
    }

    /** Ends the math object. */
    public static void writeNoteEnd(XmlWriter writer) {
        // Only the object's own element is still open here, because writeNoteStart already closed
        // its properties elements.
        writer.endElement(false);
    }
}
