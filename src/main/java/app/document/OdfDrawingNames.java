package app.document;

import java.util.HashMap;

/**
 * OpenDocument names of drawing values: line types, dash styles and the prog ids of embedded
 * objects by media type.
 */
public final class OdfDrawingNames {
    /** The draw:type of line shapes by line style (0 straight, 2 curved). */
    public static final j.StringSwitch a = new j.StringSwitch();

    static {
        a.put("line", 0);
        a.put("curve", 2);
    }

    private static final HashMap<String, String> PROG_IDS = new HashMap<>();

    static {
        PROG_IDS.put("application/vnd.oasis.opendocument.text", "opendocument.WriterDocument.1");
        PROG_IDS.put("application/vnd.oasis.opendocument.spreadsheet", "opendocument.CalcDocument.1");
        PROG_IDS.put("application/vnd.oasis.opendocument.presentation", "opendocument.ImpressDocument.1");
        PROG_IDS.put("application/vnd.oasis.opendocument.graphics", "opendocument.DrawDocument.1");
        PROG_IDS.put("application/vnd.oasis.opendocument.formula", "opendocument.MathDocument.1");
        PROG_IDS.put("application/vnd.oasis.opendocument.chart", "opendocument.ChartDocument.1");
    }

    private OdfDrawingNames() {
    }

    /**
     * The style of a shape's line dash pattern (attribute 462) in the given family, named after
     * the pattern: "Dash_20_3" for pattern 3.
     */
    public static OdfAutoStyle g(Shape shape, String family) {
        return new OdfAutoStyle("Dash_20_" + shape.getAttribute(462), family);
    }

    /** The OLE prog id of an OpenDocument media type, or "" when there is none. */
    public static String e(String mediaType) {
        String progId = mediaType != null ? PROG_IDS.get(mediaType) : null;
        return progId != null ? progId : "";
    }
}
