package app.document;

/**
 * The namespace URIs a WordprocessingML part is written with, in their transitional or strict
 * form: 0 relationships, 1 the WordprocessingML main namespace, 2 math, 3 the schema library,
 * 4 the DrawingML main namespace, 5 DrawingML diagrams, 6 the diagram drawing extension, 7 the
 * Word 2006 extensions (customizations, VBA data), which has no strict form, 8 word processing
 * drawings, 9 DrawingML pictures, 10 DrawingML charts, 11 ActiveX controls (no strict form).
 */
public final class OoxmlNamespaces {
    private static final String[] TRANSITIONAL = {
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
            "http://schemas.openxmlformats.org/officeDocument/2006/math",
            "http://schemas.openxmlformats.org/schemaLibrary/2006/main",
            "http://schemas.openxmlformats.org/drawingml/2006/main",
            "http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "http://schemas.microsoft.com/office/drawing/2008/diagram",
            "http://schemas.microsoft.com/office/word/2006/wordml",
            "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
            "http://schemas.openxmlformats.org/drawingml/2006/picture",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.microsoft.com/office/2006/activeX"};
    private static final String[] STRICT = {
            "http://purl.oclc.org/ooxml/officeDocument/relationships",
            "http://purl.oclc.org/ooxml/wordprocessingml/main",
            "http://purl.oclc.org/ooxml/officeDocument/math",
            "http://purl.oclc.org/ooxml/schemaLibrary/main",
            "http://purl.oclc.org/ooxml/drawingml/main",
            "http://purl.oclc.org/ooxml/drawingml/diagram",
            "http://schemas.microsoft.com/office/drawing/2008/diagram",
            "http://schemas.microsoft.com/office/word/2006/wordml",
            "http://purl.oclc.org/ooxml/drawingml/wordprocessingDrawing",
            "http://purl.oclc.org/ooxml/drawingml/picture",
            "http://purl.oclc.org/ooxml/drawingml/chart",
            "http://schemas.microsoft.com/office/2006/activeX"};

    public final boolean strict;

    public OoxmlNamespaces(boolean strict) {
        this.strict = strict;
    }

    /** The URI of the namespace kind in the strict or transitional form. */
    public static String uri(int kind, boolean strict) {
        return (strict ? STRICT : TRANSITIONAL)[kind];
    }

    public String uri(int kind) {
        return uri(kind, strict);
    }

    public String relationshipsUri() {
        return uri(0);
    }

    public String wordprocessingUri() {
        return uri(1);
    }

    public String mathUri() {
        return uri(2);
    }

    /**
     * The namespace URI in the strict form when toStrict is set, else in the transitional form; an
     * unknown URI is kept.
     */
    public static String convert(String uri, boolean toStrict) {
        String[] from = toStrict ? TRANSITIONAL : STRICT;
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(uri)) {
                return (toStrict ? STRICT : TRANSITIONAL)[i];
            }
        }
        return uri;
    }

    /** The markup with the strict namespace URIs it holds replaced by their transitional form. */
    public static String toLegacy(String markup) {
        return replaceAll(markup, STRICT, TRANSITIONAL);
    }

    /** The markup with the transitional namespace URIs it holds replaced by their strict form. */
    public static String toCurrent(String markup) {
        return replaceAll(markup, TRANSITIONAL, STRICT);
    }

    private static String replaceAll(String markup, String[] from, String[] to) {
        if (markup == null) {
            return null;
        }
        for (int i = 0; i < from.length; i++) {
            // A URI is replaced only where it ends at a quote, so a longer URI it starts is kept.
            markup = markup.replace(from[i] + "\"", to[i] + "\"").replace(from[i] + "'", to[i] + "'");
        }
        return markup;
    }
}
