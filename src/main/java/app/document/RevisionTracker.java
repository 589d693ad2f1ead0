/*
 * Writes a document's mail merge settings as one w:mailMerge element through the host's current
 * writer, or nothing when the spec is not active. Coded settings are turned into names through the
 * spec's name tables, with an empty fallback, and flags become boolean attributes. The data and
 * header source paths become relationship ids when form is 1, or plain w:val values otherwise. The
 * relationship route reads the exporter field rather than the host, so that field must be set
 * before write runs with form 1.
 */
package app.document;

/**
 * Writes the mail merge settings (w:mailMerge) into the settings part. With form 1 the data and
 * header sources are written as relationships (the WordprocessingML form); otherwise as paths.
 */
public final class RevisionTracker {
    public final int form;
    public AbstractDocxExporter exporter;

    public RevisionTracker(int form) {
        this.form = form;
    }

    /** Writes the settings; a document that is not a mail merge main document gets none. */
    public void write(ProtectionSpec spec, AbstractDocxExporter host) {
        if (!spec.isActive()) {
            return;
        }
        XmlWriter writer = host.currentWriter;
        writer.startElement("w:mailMerge");
        writer.writeAttributeValue("w:mainDocumentType", ProtectionSpec.MAIN_DOCUMENT_TYPES.getName(spec.mainDocumentType, ""));
        writer.writeBooleanAttribute("w:linkToQuery", spec.linkToQuery);
        writer.writeAttributeValue("w:dataType", ProtectionSpec.DATA_TYPES.getName(spec.dataType, ""));
        writer.writeAttributeValue("w:connectString", spec.connectString);
        writer.writeAttributeValue("w:query", spec.query);
        // 52 and 53 pick the relationship type for the data source and the header source from the
        // export context's content relationships.
        writeSource(writer, "w:dataSource", spec.dataSource, 52);
        writeSource(writer, "w:headerSource", spec.headerSource, 53);
        writer.writeBooleanAttribute("w:doNotSuppressBlankLines", spec.doNotSuppressBlankLines);
        writer.writeAttributeValue("w:destination", ProtectionSpec.DESTINATIONS.getName(spec.destination, ""));
        writer.writeAttributeValue("w:addressFieldName", spec.addressFieldName);
        writer.writeAttributeValue("w:mailSubject", spec.mailSubject);
        writer.writeBooleanAttribute("w:mailAsAttachment", spec.mailAsAttachment);
        writer.writeBooleanAttribute("w:viewMergedData", spec.viewMergedData);
        // A negative counter means it is unset, and no element is written for it.
        if (spec.activeRecord >= 0) {
            writer.writeIntElement("w:activeRecord", spec.activeRecord);
        }
        if (spec.checkErrors >= 0) {
            writer.writeIntElement("w:checkErrors", spec.checkErrors);
        }
        writer.endElement(false);
    }

    private void writeSource(XmlWriter writer, String name, String path, int relationshipKind) {
        // A missing or empty path writes no element at all, not an empty one.
        if (path == null || path.isEmpty()) {
            return;
        }
        writer.startElement(name);
        if (form == 1) {
            // The path is added as a relationship of the part being written, and the id that comes
            // back is what the element carries.
            String id = writer.part.relationships.addRelationship(exporter.exportContext.getContentRels().get(relationshipKind), path, true);
            writer.writeAttribute("r:id", id);
        } else {
            writer.writeAttribute("w:val", path);
        }
        writer.endElement(false);
    }
}
