package app.document;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes the properties of paragraphs, table cells and sections, and the number separators of
 * the settings part.
 */
public final class WriterHelpers {
    private static final ValueNameTable ALIGNMENTS = new ValueNameTable("left", "center", "right", "both");
    private static final ValueNameTable LINE_RULES = new ValueNameTable("atLeast", "exact", "auto");
    private static final ValueNameTable MERGES = new ValueNameTable(null, "restart", "continue");

    private WriterHelpers() {
    }

    /**
     * Writes the decimal symbol (or, with list set, the list separator) of the locale the document
     * is saved in: the list separator is a semicolon where the decimal symbol is a comma.
     */
    public static void writeSeparator(XmlWriter writer, SaveContext context, boolean list) {
        char decimal = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
        if (list) {
            writer.writeAttributeValue("w:listSeparator", decimal == ',' ? ";" : ",");
        } else {
            writer.writeAttributeValue("w:decimalSymbol", String.valueOf(decimal));
        }
    }

    /**
     * Writes the HTML divs of the document (w:divs) with their margins; with nested set each
     * with the divs it holds. Frames inside divs do not occur in this model, so relationshipType
     * (the frame relationship type) is not needed.
     */
    public static void writeDivs(HostWindow document, XmlWriter writer, boolean nested, String relationshipType) {
        java.util.ArrayList<WebDiv> divs = document.settings.divs;
        if (divs.isEmpty()) {
            return;
        }
        writer.startElement("w:divs");
        for (WebDiv div : divs) {
            writeDiv(writer, div, nested);
        }
        writer.endElement(false);
    }

    private static void writeDiv(XmlWriter writer, WebDiv div, boolean nested) {
        writer.startElement("w:div");
        writer.writeIntAttribute("w:id", div.id);
        writer.writeBooleanAttribute("w:blockQuote", div.blockQuote);
        writer.writeBooleanAttribute("w:bodyDiv", div.bodyDiv);
        writer.writeIntElement("w:marLeft", div.marginLeft);
        writer.writeIntElement("w:marRight", div.marginRight);
        writer.writeIntElement("w:marTop", div.marginTop);
        writer.writeIntElement("w:marBottom", div.marginBottom);
        if (nested && !div.children.isEmpty()) {
            writer.startElement("w:divsChild");
            for (WebDiv child : div.children) {
                writeDiv(writer, child, true);
            }
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    /** Writes the cell's width, grid span and vertical merge as w:tcPr; nothing when none is set. */
    public static void writeCellProperties(AttributeStore properties, AbstractDocxExporter exporter) {
        if (properties == null) {
            return;
        }
        Object width = properties.get(AttributeStore.CELL_WIDTH);
        Object span = properties.get(AttributeStore.CELL_SPAN);
        Object merge = properties.get(AttributeStore.CELL_MERGE);
        if (width == null && span == null && merge == null) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("w:tcPr");
        if (width instanceof TextRange) {
            writeWidth(writer, "w:tcW", (TextRange) width);
        }
        if (span instanceof Integer && (Integer) span > 1) {
            writer.writeIntElement("w:gridSpan", (Integer) span);
        }
        if (merge instanceof Integer && (Integer) merge != 0) {
            writer.writeAttributeValue("w:vMerge", MERGES.getName((Integer) merge, ""));
        }
        writer.endElement(false);
    }

    /** Writes a preferred width: points as twips, percent as fiftieths of a percent, or auto. */
    public static void writeWidth(XmlWriter writer, String name, TextRange width) {
        writer.startElement(name);
        switch (width.type) {
            case 2:
                writer.writeIntAttribute("w:w", (int) Math.round(width.value * 50));
                writer.writeAttribute("w:type", "pct");
                break;
            case 3:
                writer.writeIntAttribute("w:w", (int) Math.round(width.value * 20));
                writer.writeAttribute("w:type", "dxa");
                break;
            default:
                writer.writeIntAttribute("w:w", 0);
                writer.writeAttribute("w:type", "auto");
                break;
        }
        writer.endElement(false);
    }

    /**
     * Starts w:pPr and writes the paragraph's style, list membership, spacing, alignment and tab
     * stops; the element is left open for the caller (the paragraph mark's run properties and a
     * section break follow). Returns false, writing nothing, when none is set.
     */
    /** As writeParagraphProperties of StyleAttributes, for the paragraph values of a style or the document defaults. */
    public static boolean writeParagraphProperties(AttributeStore properties, AbstractDocxExporter exporter) {
        StyleAttributes attributes = new StyleAttributes();
        attributes.store = properties;
        return writeParagraphProperties(attributes, exporter);
    }

    public static boolean writeParagraphProperties(StyleAttributes properties, AbstractDocxExporter exporter) {
        if (properties == null) {
            return false;
        }
        Object style = properties.get(StyleAttributes.STYLE_ID);
        Object listId = properties.get(StyleAttributes.LIST_ID);
        Object listLevel = properties.get(StyleAttributes.LIST_LEVEL);
        Object before = properties.get(ParagraphFormat.SPACE_BEFORE);
        Object beforeAuto = properties.get(ParagraphFormat.SPACE_BEFORE_AUTO);
        Object after = properties.get(ParagraphFormat.SPACE_AFTER);
        Object afterAuto = properties.get(ParagraphFormat.SPACE_AFTER_AUTO);
        Object line = properties.get(ParagraphFormat.LINE_SPACING);
        Object lineRule = properties.get(ParagraphFormat.LINE_SPACING_RULE);
        Object alignment = properties.get(ParagraphFormat.ALIGNMENT);
        Object tabs = properties.get(ParagraphFormat.TAB_STOPS);
        if (style == null && listId == null && before == null && beforeAuto == null && after == null && afterAuto == null
                && line == null && alignment == null && tabs == null) {
            return false;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("w:pPr");
        if (style instanceof Integer) {
            writer.writeAttributeValue("w:pStyle", exporter.getStyleId((Integer) style));
        }
        if (listId instanceof Integer) {
            writer.startElement("w:numPr");
            if (listLevel instanceof Integer) {
                writer.writeIntElement("w:ilvl", (Integer) listLevel);
            }
            writer.writeIntElement("w:numId", (Integer) listId);
            writer.endElement(false);
        }
        if (tabs instanceof int[] && ((int[]) tabs).length > 0) {
            writer.startElement("w:tabs");
            for (int position : (int[]) tabs) {
                writer.startElement("w:tab");
                writer.writeAttribute("w:val", "left");
                writer.writeIntAttribute("w:pos", position);
                writer.endElement(false);
            }
            writer.endElement(false);
        }
        if (before != null || beforeAuto != null || after != null || afterAuto != null || line != null) {
            writer.startElement("w:spacing");
            if (before instanceof Number) {
                writer.writeIntAttribute("w:before", ((Number) before).intValue());
            }
            writer.writeOnOffAttribute("w:beforeAutospacing", Boolean.TRUE.equals(beforeAuto));
            if (after instanceof Number) {
                writer.writeIntAttribute("w:after", ((Number) after).intValue());
            }
            writer.writeOnOffAttribute("w:afterAutospacing", Boolean.TRUE.equals(afterAuto));
            if (line instanceof Number) {
                writer.writeIntAttribute("w:line", ((Number) line).intValue());
                if (lineRule instanceof Integer) {
                    writer.writeAttribute("w:lineRule", LINE_RULES.getName((Integer) lineRule, "auto"));
                }
            }
            writer.endElement(false);
        }
        if (alignment instanceof Integer) {
            writer.writeAttributeValue("w:jc", ALIGNMENTS.getName((Integer) alignment, ""));
        }
        return true;
    }

    /**
     * Writes the section's properties (w:sectPr): references to its headers and footers (each
     * written to a part of its own) and its page size and margins in twips. The section is a
     * RowNode or a document part's Section.
     */
    public static void writeSectionProperties(ContainerNode<DocNode> section, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        writer.startElement("w:sectPr");
        for (DocNode child : section.children) {
            if (child instanceof HeaderFooter) {
                exporter.writeHeaderFooter((HeaderFooter) child);
            }
        }
        MetricsSource metrics = section instanceof RowNode ? ((RowNode) section).getMetrics()
                : section instanceof Section ? ((Section) section).getMetrics() : null;
        if (metrics != null) {
            writer.startElement("w:pgSz");
            writer.writeIntAttribute("w:w", twips(metrics.pageWidth));
            writer.writeIntAttribute("w:h", twips(metrics.pageHeight));
            writer.endElement(false);
            writer.startElement("w:pgMar");
            writer.writeIntAttribute("w:top", twips(metrics.topMargin));
            writer.writeIntAttribute("w:right", twips(metrics.rightMargin));
            writer.writeIntAttribute("w:bottom", twips(metrics.bottomMargin));
            writer.writeIntAttribute("w:left", twips(metrics.leftMargin));
            writer.writeIntAttribute("w:header", 720);
            writer.writeIntAttribute("w:footer", 720);
            writer.writeIntAttribute("w:gutter", 0);
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    /** Points as twips. */
    private static int twips(double points) {
        return (int) Math.round(points * 20);
    }
}
