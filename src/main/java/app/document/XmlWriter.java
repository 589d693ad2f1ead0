package app.document;

import app.core.ByteSink;
import app.core.IndentingXmlWriter;

/**
 * The XML writer of a document part, an IndentingXmlWriter that also writes DrawingML path points.
 */
public class XmlWriter extends IndentingXmlWriter {
    public XmlWriter(ByteSink outStream, boolean prettyPrint) {
        super(outStream, prettyPrint);
    }

    /** Writes an a:pt element with the point's x and y. */
    public void writePoint(PathPoint point) {
        startElement("a:pt");
        writeAttribute("x", Integer.toString(point.x.value));
        writeAttribute("y", Integer.toString(point.y.value));
        endElement(false);
    }
}
