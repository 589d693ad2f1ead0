/*
 * Writes the font table part: it creates the part through the exporter, then writes one w:font for
 * each named font family of a HostWindow document, and closes the writer.
 */
package app.document;

/**
 * Writes the font table part (fontTable.xml): a w:font for each font family the document uses,
 * with its alternate name.
 */
public final class PartWriter {
    public final AbstractDocxExporter exporter;

    public PartWriter(AbstractDocxExporter exporter) {
        this.exporter = exporter;
    }

    public void write() {
        // The part's relationship is entry 7 of the export context's content relationships.
        XmlWriter writer = exporter.createPart("fontTable.xml",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml",
                exporter.exportContext.getContentRels().get(7));
        writer.startRootElement("w:fonts");
        DocumentPart document = exporter.getDocument();
        if (document instanceof HostWindow) {
            for (FontFamily family : ((HostWindow) document).fontFamilies) {
                // Families with a null or empty name get no w:font; a document that is not a
                // HostWindow gets an empty w:fonts root.
                if (family.name == null || family.name.isEmpty()) {
                    continue;
                }
                writer.startElement("w:font");
                writer.writeAttribute("w:name", family.name);
                writer.writeAttributeValue("w:altName", family.altName);
                writer.endElement(false);
            }
        }
        writer.close();
    }
}
