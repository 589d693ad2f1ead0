package app.document;

/**
 * Writes pieces shared by the settings part: password hashes of protections and elements that
 * refer to an external file through a relationship.
 */
public final class WriteHelpers {
    private WriteHelpers() {
    }

    /** Writes the hash attributes of a protection's password (none when it has no password). */
    public static void writePasswordHash(PasswordHash hash, XmlWriter writer) {
        if (!hash.hasValue()) {
            return;
        }
        writer.writeAttribute("w:algorithmName", hash.algorithmName);
        writer.writeAttribute("w:hashValue", hash.hashValue);
        writer.writeAttribute("w:saltValue", hash.saltValue);
        writer.writeIntAttribute("w:spinCount", hash.spinCount);
    }

    /**
     * Writes the element with an r:id of a new external relationship of the part to the target;
     * nothing when there is no target.
     */
    public static void writeRelationshipElement(XmlWriter writer, String name, String target, String relationshipType) {
        if (target == null || target.isEmpty()) {
            return;
        }
        String id = writer.part.relationships.addRelationship(relationshipType, target, true);
        writer.startElement(name);
        writer.writeAttribute("r:id", id);
        writer.endElement(false);
    }
}
