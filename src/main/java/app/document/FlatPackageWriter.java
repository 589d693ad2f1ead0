/*
 * Writes every part of the package into one XML document: each part becomes a pkg:part carrying
 * its name and content type. XML parts are copied in as markup with their declaration removed, and
 * other parts are stored uncompressed as Base64. save reads each part's stream in full and closes
 * the writer at the end.
 */
package app.document;

import app.core.ByteSource;
import app.core.ByteUtil;
import app.core.PackagePart;
import java.nio.charset.StandardCharsets;

/**
 * Writes an OPC package as one flat XML file (pkg:package): XML parts inline in pkg:xmlData,
 * other parts as Base64 in pkg:binaryData.
 */
public class FlatPackageWriter extends PackageWriter {

    @Override
    public void save(ByteSource output) {
        XmlWriter writer = new XmlWriter(output, false);
        writer.startDocument(true);
        writer.writeMarkup("<?mso-application progid=\"Word.Document\"?>", false);
        writer.startElement("pkg:package");
        writer.writeAttribute("xmlns:pkg", "http://schemas.microsoft.com/office/2006/xmlPackage");
        for (PackagePart part : parts) {
            byte[] data = ByteUtil.toByteArray(part.stream);
            writer.startElement("pkg:part");
            writer.writeAttribute("pkg:name", part.name);
            writer.writeAttribute("pkg:contentType", part.contentType);
            if (isXml(part.contentType)) {
                writer.startElement("pkg:xmlData");
                // A second XML declaration inside the package document would not be well-formed,
                // so it is removed first.
                writer.writeMarkup(withoutDeclaration(new String(data, StandardCharsets.UTF_8)), false);
            } else {
                // This attribute must come before the child element starts, because it belongs to
                // the still-open pkg:part.
                writer.writeAttribute("pkg:compression", "store");
                writer.startElement("pkg:binaryData");
                writer.writeBase64(data, data.length);
            }
            // Closes the data element, then the pkg:part.
            writer.endElement(false);
            writer.endElement(false);
        }
        writer.endElement(false);
        writer.close();
    }

    private static boolean isXml(String contentType) {
        return contentType.endsWith("+xml") || contentType.endsWith("/xml");
    }

    /** The part's markup without its XML declaration (and byte order mark). */
    private static String withoutDeclaration(String markup) {
        // UTF-8 decoding keeps a byte order mark as U+FEFF, which would hide the declaration.
        String text = markup.startsWith("\uFEFF") ? markup.substring(1) : markup;
        if (text.startsWith("<?xml")) {
            int end = text.indexOf("?>");
            text = text.substring(end + 2);
        }
        return text.trim();
    }
}
