/*
 * Produces the glossary part in two steps: createMainPart adds the part to the package, and
 * writeAfterParts then writes its XML. The root w:glossaryDocument holds one w:docParts list. Each
 * building block becomes a w:docPart: a w:docPartPr with its name, optional category and behavior,
 * description and GUID, then a w:docPartBody. The body's content is written by visiting the
 * block's children with this same exporter.
 */
package app.document;

import app.core.PackagePart;
import app.core.StringUtils;

/**
 * Writes a document's glossary document as the glossary part (/word/glossary/document.xml) with
 * its own settings, fonts and styles parts: each building block as a w:docPart with its
 * properties and body.
 */
public final class SubDocumentWriter extends AbstractDocxExporter {

    public SubDocumentWriter(WordPackageSaver saver) {
        // The exporter's document is the subdocument of the saver's context document, which
        // writeAfterParts later casts to GlossaryDocument.
        super(saver, saver.context.document.subDocument, saver.getSettings());
    }

    @Override
    public void writeAfterParts() {
        GlossaryDocument glossary = (GlossaryDocument) this.document;
        XmlWriter writer = this.currentWriter;
        writer.startRootElement("w:glossaryDocument");
        writer.startElement("w:docParts");
        for (BuildingBlock block : glossary.buildingBlocks) {
            writer.startElement("w:docPart");
            writer.startElement("w:docPartPr");
            writer.startElement("w:name");
            writer.writeAttributeText("w:val", block.name);
            writer.endElement(false);
            // w:category is written when either gallery or category is set; a missing category
            // becomes an empty name so the element keeps its w:name child.
            if (block.gallery != null || block.category != null) {
                writer.startElement("w:category");
                writer.startElement("w:name");
                writer.writeAttributeText("w:val", block.category == null ? "" : block.category);
                writer.endElement(false);
                writer.writeAttributeValue("w:gallery", block.gallery);
                writer.endElement(false);
            }
            if (block.behavior != null) {
                writer.startElement("w:behaviors");
                writer.writeAttributeValue("w:behavior", block.behavior);
                writer.endElement(false);
            }
            writer.writeAttributeValue("w:description", block.description);
            // The GUID goes out in its "B" format, upper-cased.
            writer.writeAttributeValue("w:guid", StringUtils.toUpperCase(block.guid.format("B")));
            writer.endElement(false);
            writer.startElement("w:docPartBody");
            // Visiting the children here writes them inside w:docPartBody; the two endElement
            // calls after it close w:docPartBody and then w:docPart.
            block.acceptChildren(this);
            writer.endElement(false);
            writer.endElement(false);
        }
        writer.endElement(false);
        writer.endElement(false);
        writer.finish();
    }

    /** The glossary part, related from the main document part. */
    @Override
    public PackagePart createMainPart() {
        PackageWriter packageWriter = this.exportContext.packageWriter;
        // The main document part is looked up by its path and becomes the source of the new part's
        // relationship.
        return packageWriter.addPart(packageWriter.findPart("/word/document.xml"), "/word/glossary/document.xml",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document.glossary+xml",
                getDocumentProperties().get(25));
    }
}
