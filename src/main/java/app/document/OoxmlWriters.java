package app.document;

/**
 * Writes the smaller DrawingML and package parts: 3D scenes and shapes, and the properties of a
 * custom XML part.
 */
public final class OoxmlWriters {
    private OoxmlWriters() {
    }

    /**
     * Writes the scene as prefix:scene3d with its camera and light rig. A scene always holds both,
     * so it is written whatever writeEmpty says (see writeShape3d).
     */
    public static void writeScene3d(String prefix, Scene3d scene, AbstractDocxExporter exporter, boolean writeEmpty) {
        if (scene == null) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(prefix + ":scene3d");
        writer.startElement("a:camera");
        writer.writeAttribute("prst", scene.cameraPreset);
        writer.endElement(false);
        writer.startElement("a:lightRig");
        writer.writeAttribute("rig", scene.lightRig);
        writer.writeAttribute("dir", scene.lightDirection);
        writer.endElement(false);
        writer.endElement(false);
    }

    /**
     * Writes the shape as prefix:sp3d with its top bevel and material. A shape with neither is
     * written as an empty element when writeEmpty is set, and left out otherwise.
     */
    public static void writeShape3d(String prefix, Shape3d shape, AbstractDocxExporter exporter, boolean writeEmpty) {
        if (shape == null || (shape.bevelTopPreset == null && shape.material == null && !writeEmpty)) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(prefix + ":sp3d");
        if (shape.material != null) {
            writer.writeAttribute("prstMaterial", shape.material);
        }
        if (shape.bevelTopPreset != null) {
            writer.startElement("a:bevelT");
            writer.writeAttribute("w", Long.toString(shape.bevelTopWidth));
            writer.writeAttribute("h", Long.toString(shape.bevelTopHeight));
            writer.writeAttribute("prst", shape.bevelTopPreset);
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    /**
     * Writes the item properties part of a custom XML part (ds:datastoreItem with its schema
     * references) and ends the part. strict selects the strict namespace.
     */
    public static void writeCustomXmlProperties(CustomXmlPart part, XmlWriter writer, boolean strict) {
        writer.startDocument(false);
        writer.startElement("ds:datastoreItem");
        writer.writeAttribute("ds:itemID", part.id);
        writer.writeAttributeText("xmlns:ds", strict ? "http://purl.oclc.org/ooxml/officeDocument/customXml"
                : "http://schemas.openxmlformats.org/officeDocument/2006/customXml");
        if (!part.schemas.isEmpty()) {
            writer.startElement("ds:schemaRefs");
            for (String schema : part.schemas) {
                writer.startElement("ds:schemaRef");
                writer.writeAttributeText("ds:uri", schema);
                writer.endElement(false);
            }
            writer.endElement(false);
        }
        writer.endElement(false);
        writer.close();
    }
}
