package app.document;

import app.core.PackagePart;
import app.core.PartPaths;
import app.core.Relationship;
import app.core.Relationships;
import java.util.ArrayList;

/**
 * Finishes an OPC package before it is saved: the relationships of the package and of each part
 * become relationship parts (_rels/.rels, folder/_rels/name.rels).
 */
public final class PackageUtils {
    /** The content type of a relationship part. */
    public static final String RELATIONSHIPS_TYPE = "application/vnd.openxmlformats-package.relationships+xml";

    private PackageUtils() {
    }

    /** Adds the relationship parts of the package and of its parts that have relationships. */
    public static void finish(PackageWriter writer, boolean prettyPrint) {
        ArrayList<PackagePart> sources = new ArrayList<>();
        for (PackagePart part : writer.parts) {
            if (part.relationships.size() != 0) {
                sources.add(part);
            }
        }
        writeRelationships(writer, "/_rels/.rels", writer.parts.relationships, prettyPrint);
        for (PackagePart part : sources) {
            String folder = PartPaths.folderOf(part.name);
            String fileName = part.name.substring(folder.length());
            writeRelationships(writer, folder + "_rels/" + fileName + ".rels", part.relationships, prettyPrint);
        }
    }

    private static void writeRelationships(PackageWriter writer, String name, Relationships relationships, boolean prettyPrint) {
        PackagePart part = writer.addPart(null, name, RELATIONSHIPS_TYPE, null);
        XmlWriter xml = new XmlWriter(part, prettyPrint, 0, 0, null);
        xml.startDocument(true);
        xml.startElement("Relationships");
        xml.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");
        for (Relationship relationship : relationships) {
            xml.startElement("Relationship");
            xml.writeAttribute("Id", relationship.id);
            xml.writeAttribute("Type", relationship.type);
            xml.writeAttribute("Target", relationship.target);
            if (relationship.external) {
                xml.writeAttribute("TargetMode", "External");
            }
            xml.endElement(false);
        }
        xml.close();
    }
}
