package app.document;

import app.core.BufferedByteSource;
import app.core.PackagePart;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Finishes a zip package before it is saved: the [Content_Types].xml entry, with a default per
 * file extension and an override for each part whose type differs from its extension's default.
 */
public final class ZipPackageUtils {
    private ZipPackageUtils() {
    }

    public static void finish(ZipPackageWriter writer, boolean prettyPrint) {
        LinkedHashMap<String, String> defaults = new LinkedHashMap<>();
        defaults.put("rels", PackageUtils.RELATIONSHIPS_TYPE);
        defaults.put("xml", "application/xml");
        LinkedHashMap<String, String> overrides = new LinkedHashMap<>();
        for (PackagePart part : writer.parts) {
            int dot = part.name.lastIndexOf('.');
            String extension = dot > part.name.lastIndexOf('/') ? part.name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
            // The first part of an extension other than xml gives that extension's default.
            if (!extension.isEmpty() && !defaults.containsKey(extension)) {
                defaults.put(extension, part.contentType);
            }
            if (!part.contentType.equals(defaults.get(extension))) {
                overrides.put(part.name, part.contentType);
            }
        }

        BufferedByteSource buffer = new BufferedByteSource(1024);
        XmlWriter xml = new XmlWriter(buffer, prettyPrint);
        xml.startDocument(true);
        xml.startElement("Types");
        xml.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            xml.startElement("Default");
            xml.writeAttribute("Extension", entry.getKey());
            xml.writeAttribute("ContentType", entry.getValue());
            xml.endElement(false);
        }
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            xml.startElement("Override");
            xml.writeAttribute("PartName", entry.getKey());
            xml.writeAttribute("ContentType", entry.getValue());
            xml.endElement(false);
        }
        xml.close();
        writer.contentTypes = buffer.toByteArray();
    }
}
