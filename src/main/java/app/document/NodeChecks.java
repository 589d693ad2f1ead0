package app.document;

/**
 * Tests TextSegmenter makes on layout boxes: the flags that force a box's bidi direction, and
 * whether commas are written in Arabic form.
 */
public final class NodeChecks {
    /** Whether the collection is there and holds something. */
    public static boolean hasAny(java.util.Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /** Whether the custom property has a value of a type the custom properties part can hold. */
    public static boolean isSupported(DocumentProperty property) {
        return property.value != null && property.getType() <= 4;
    }

    /**
     * Writes the document's revision save ids (w:rsids): the root id, then at most limit of the
     * most recent session ids.
     */
    public static void writeRsids(DocumentSettings settings, XmlWriter writer, int limit) {
        if (settings.rsidRoot == 0 && settings.rsids.isEmpty()) {
            return;
        }
        writer.startElement("w:rsids");
        if (settings.rsidRoot != 0) {
            writer.writeAttributeValue("w:rsidRoot", RsidFormatter.format(settings.rsidRoot));
        }
        int first = Math.max(0, settings.rsids.size() - limit);
        for (int i = first; i < settings.rsids.size(); i++) {
            writer.writeAttributeValue("w:rsid", RsidFormatter.format(settings.rsids.get(i)));
        }
        writer.endElement(false);
    }

    /** Writes the custom kinsoku characters of the language, when the document has any. */
    public static void writeKinsoku(DocumentSettings settings, XmlWriter writer, String language) {
        writeLineBreakRule(writer, "w:noLineBreaksAfter", language, settings.noLineBreaksAfter);
        writeLineBreakRule(writer, "w:noLineBreaksBefore", language, settings.noLineBreaksBefore);
    }

    private static void writeLineBreakRule(XmlWriter writer, String name, String language, String characters) {
        if (characters == null) {
            return;
        }
        writer.startElement(name);
        writer.writeAttribute("w:lang", language);
        writer.writeAttribute("w:val", characters);
        writer.endElement(false);
    }

    /** Writes the frameset of a frames page (w:frameset): a frame for each of its frames. */
    public static void writeFrameset(HostWindow document, XmlWriter writer) {
        writer.startElement("w:frameset");
        for (WebFrame frame : document.settings.frames) {
            writer.startElement("w:frame");
            writer.writeAttributeValue("w:name", frame.name);
            if (frame.sourceFileName != null) {
                writer.startElement("w:sourceFileName");
                String id = writer.part.relationships.addRelationship(new RelationshipTypes(writer.compliance == 2).get(49), frame.sourceFileName, true);
                writer.writeAttribute("r:id", id);
                writer.endElement(false);
            }
            writer.writeBooleanAttribute("w:noResizeAllowed", frame.noResizeAllowed);
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    /** Box flag: the box's text is embedded right to left. */
    public static final short RTL_FORCED = 4;
    /** Box flag: the box's text is embedded left to right. */
    public static final short LTR_FORCED = 8;

    /** Whether new segmenters turn ASCII commas outside left-to-right text into Arabic commas. */
    public static boolean arabicPunctuation;

    private NodeChecks() {
    }

    public static boolean isArabicPunctuationEnabled() {
        return arabicPunctuation;
    }

    public static boolean isRtlForced(short flags) {
        return (flags & RTL_FORCED) != 0;
    }

    public static boolean isLtrForced(short flags) {
        return (flags & LTR_FORCED) != 0;
    }

    /** Whether nodes of nodeType are inline text content of a paragraph: runs, field chars, special characters. */
    public static boolean isTextual(int nodeType) {
        return nodeType != 8 && nodeType != 1 && nodeType != 2 && nodeType != 3 && nodeType != 5 && nodeType != 6 && nodeType != 7
                && nodeType != 28;
    }

    /** The paragraph (node type 8) that holds node, or null. */
    public static ParagraphNode findParagraph(DocNode node) {
        DocNode paragraph = node.getAncestor(8);
        return paragraph instanceof ParagraphNode ? (ParagraphNode) paragraph : null;
    }

    /**
     * Whether node is passed over when looking for the text next to a field char: an inline node
     * (not a block, run or field char) that has no text, such as a bookmark or comment range mark.
     */
    public static boolean isSkippable(DocNode node) {
        int type = node.getNodeType();
        return isTextual(type) && (type < 21 || type > 24) && node.getText().isEmpty();
    }
}
