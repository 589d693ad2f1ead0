package app.document;

import app.core.XmlReader;

/**
 * An XML reader that reports unexpected content as a warning instead of failing: it gives the
 * name of the element or attribute it stands on and passes warnings to the document's callback.
 */
public class XmlReaderBase {
    public final XmlReader xml;
    /** Receives the warnings; null drops them. */
    public final WarningCallback warnings;

    public XmlReaderBase(XmlReader xml, WarningCallback warnings) {
        this.xml = xml;
        this.warnings = warnings;
    }

    /** The local name of the attribute or element the reader stands on. */
    public String getName() {
        return xml.getLocalName();
    }

    public void warn(int type, int source, String description) {
        WarningSink.report(type, source, description, warnings);
    }
}
