package app.document;

import app.core.ByteSource;
import app.core.XmlReader;

import java.util.HashMap;

/**
 * Reads the XML parts of a Word package into a document model, one part at a time: openPart finds
 * the part a relationship type names and positions its reader on the root element.
 */
public class DocumentReader {
    public final DocumentModel document;
    /** The package's parts, keyed by the relationship type that names them. */
    public final HashMap<String, ByteSource> parts;
    public final WarningCallback warnings;
    public final PartState partState = new PartState();
    /** The reader of the open part, or null when no part is open. */
    public XmlPartReader reader;

    public DocumentReader(DocumentModel document, HashMap<String, ByteSource> parts, WarningCallback warnings) {
        this.document = document;
        this.parts = parts;
        this.warnings = warnings;
    }

    public DocumentModel getDocument() {
        return document;
    }

    /** The relationship types of the parts, by part kind. */
    public RelationshipTypes relationshipTypes() {
        return new RelationshipTypes(false);
    }

    /**
     * Opens the part of the given relationship type, its reader standing on the root element; null
     * when the package has no such part.
     */
    public XmlPartReader openPart(String relationshipType) {
        ByteSource source = parts.get(relationshipType);
        if (source == null) {
            return null;
        }
        source.seek(0);
        XmlReader xml = XmlReader.create(source, true, false);
        int event = xml.getEventType();
        while (event != 1 && event != 8) {
            event = xml.next();
        }
        reader = new XmlPartReader(xml, warnings);
        return reader;
    }

    public void closePart() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
