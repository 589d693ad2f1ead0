/*
 * Writes table and row property XML through the exporter's current XmlWriter, reading values from
 * an AttributeStore by the integer keys declared here. writeProperties takes one of two paths: for
 * a table it writes w:tblPr with style, width, alignment, cell spacing, indent and borders; for a
 * row it writes borders in w:tblPrEx, then height, cannot-split and header flags in w:trPr. The
 * helpers write twip measures and border lists, and hasBorders decides whether a border element is
 * opened at all.
 */
package app.document;

/**
 * Writes the properties of tables (w:tblPr) and rows (w:tblPrEx, w:trPr) from their attributes.
 */
public final class TableWriters {
    /** Table attribute keys: style id, preferred width (TextRange), alignment (0 left, 1 center, 2 right), indent (twips), cell spacing (twips). */
    public static final int TABLE_STYLE = 4000;
    public static final int TABLE_WIDTH = 4010;
    public static final int TABLE_ALIGNMENT = 4020;
    public static final int TABLE_INDENT = 4030;
    public static final int CELL_SPACING = 4040;
    /** Row attribute keys: height (twips), its rule (0 auto, 1 at least, 2 exact), cannot split, header row (Booleans). */
    public static final int ROW_HEIGHT = 4110;
    public static final int ROW_HEIGHT_RULE = 4120;
    public static final int CANT_SPLIT = 4130;
    public static final int HEADER_ROW = 4140;

    /**
     * The attribute value is the index into these names: alignment 1 gives "center", height rule 2
     * gives "exact".
     */
    private static final ValueNameTable ALIGNMENTS = new ValueNameTable("left", "center", "right");
    private static final ValueNameTable HEIGHT_RULES = new ValueNameTable("auto", "atLeast", "exact");

    private TableWriters() {
    }

    /**
     * Writes table properties (table set) or a row's own properties; ofStyle leaves out the table
     * style, as a style's table properties have none.
     */
    public static void writeProperties(AttributeStore properties, boolean table, boolean ofStyle, AbstractDocxExporter exporter) {
        // Output goes to whatever writer the exporter currently has open, so the caller must
        // position it first.
        XmlWriter writer = exporter.currentWriter;
        if (table) {
            writer.startElement("w:tblPr");
            Object style = properties.get(TABLE_STYLE);
            if (!ofStyle && style instanceof Integer) {
                writer.writeAttributeValue("w:tblStyle", exporter.getStyleId((Integer) style));
            }
            Object width = properties.get(TABLE_WIDTH);
            // A missing or non-TextRange width falls back to TextRange.AUTO, so every table gets a
            // w:tblW.
            WriterHelpers.writeWidth(writer, "w:tblW", width instanceof TextRange ? (TextRange) width : TextRange.AUTO);
            Object alignment = properties.get(TABLE_ALIGNMENT);
            if (alignment instanceof Integer) {
                writer.writeAttributeValue("w:jc", ALIGNMENTS.getName((Integer) alignment, ""));
            }
            writeTwips(writer, "w:tblCellSpacing", properties.get(CELL_SPACING));
            writeTwips(writer, "w:tblInd", properties.get(TABLE_INDENT));
            writeBorders(writer, properties, exporter);
            writer.endElement(false);
            return;
        }
        // Row borders go in w:tblPrEx, which is written before w:trPr.
        if (hasBorders(properties)) {
            writer.startElement("w:tblPrEx");
            writeBorders(writer, properties, exporter);
            writer.endElement(false);
        }
        Object height = properties.get(ROW_HEIGHT);
        Object cantSplit = properties.get(CANT_SPLIT);
        Object header = properties.get(HEADER_ROW);
        // A height rule set on its own does not open w:trPr; it is read only when a height is
        // present.
        if (height == null && cantSplit == null && header == null) {
            return;
        }
        writer.startElement("w:trPr");
        // Boolean.TRUE.equals treats a null or non-Boolean value as false.
        writer.writeBooleanAttribute("w:cantSplit", Boolean.TRUE.equals(cantSplit));
        if (height instanceof Integer) {
            writer.startElement("w:trHeight");
            writer.writeIntAttribute("w:val", (Integer) height);
            Object rule = properties.get(ROW_HEIGHT_RULE);
            // Rule 1 (at least) is left unwritten; rule 2 writes "exact", rule 0 writes "auto",
            // and any other number also falls back to "auto".
            if (rule instanceof Integer && (Integer) rule != 1) {
                writer.writeAttribute("w:hRule", HEIGHT_RULES.getName((Integer) rule, "auto"));
            }
            writer.endElement(false);
        }
        writer.writeBooleanAttribute("w:tblHeader", Boolean.TRUE.equals(header));
        writer.endElement(false);
    }

    private static void writeTwips(XmlWriter writer, String name, Object value) {
        if (value instanceof Integer) {
            writer.startElement(name);
            writer.writeIntAttribute("w:w", (Integer) value);
            // "dxa" marks the integer as twips, so 720 means half an inch.
            writer.writeAttribute("w:type", "dxa");
            writer.endElement(false);
        }
    }

    private static boolean hasBorders(AttributeStore properties) {
        for (int key : RowProperties.KEYS.keys()) {
            // A key counts as a border only when its value is a RowCellProps; other values under
            // the same keys are ignored.
            if (properties.get(key) instanceof RowCellProps) {
                return true;
            }
        }
        return false;
    }

    /** Writes the borders set among the properties as w:tblBorders. */
    private static void writeBorders(XmlWriter writer, AttributeStore properties, AbstractDocxExporter exporter) {
        // Checking first avoids writing an empty w:tblBorders element.
        if (!hasBorders(properties)) {
            return;
        }
        writer.startElement("w:tblBorders");
        for (int key : RowProperties.KEYS.keys()) {
            Object value = properties.get(key);
            if (!(value instanceof RowCellProps)) {
                continue;
            }
            RowCellProps border = (RowCellProps) value;
            writer.startElement(RowProperties.borderName(key));
            // A nil border gets only w:val="nil" with no size, space or color; otherwise an
            // unknown border type falls back to "single".
            writer.writeAttribute("w:val", border.isNil() ? "nil" : RowCellProps.STYLES.getName(border.getType(), "single"));
            if (!border.isNil()) {
                writer.writeIntAttribute("w:sz", border.width);
                writer.writeIntAttribute("w:space", border.space);
                // A border without a color, or one the exporter turns into null, is written as
                // "auto".
                String color = border.color == null ? null : exporter.colorToString(border.color);
                writer.writeAttribute("w:color", color == null ? "auto" : color);
            }
            writer.endElement(false);
        }
        writer.endElement(false);
    }
}
