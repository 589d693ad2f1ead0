package app.document;

import app.core.MemoryStream;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XML reader over the content of a package file, with namespaces processed so that names are
 * local ("file-entry", "full-path").
 */
public class PackageXmlReader extends j.XmlElementReader {
    public PackageXmlReader(MemoryStream content) {
        super(open(content));
    }

    private static XmlPullParser open(MemoryStream content) {
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(content.toByteArray()), null);
            return parser;
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }
}
