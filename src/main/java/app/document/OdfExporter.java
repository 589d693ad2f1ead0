package app.document;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The state of an OpenDocument export of a document's content: the content writer, the export
 * mode, the graphic styles registered, the package being written and its manifest entries, and
 * the object counter used to name embedded objects. It visits the nodes it exports.
 */
public class OdfExporter extends NodeVisitor {
    /** Export mode: 5 writes only the graphic styles of shapes, 6 leaves shapes out. */
    public int j_3;
    /** The content.xml writer. */
    public OdfXmlWriter i_3 = new OdfXmlWriter();
    /** The document exported (g.a) and its base path. */
    public final Source g;
    /** The package written. */
    public final OdfPackage f = new OdfPackage();
    /** The manifest entries of the files added to the package. */
    public final ArrayList<OdfManifestEntry> v = new ArrayList<>();
    /** The line dash styles registered so far. */
    public final GraphicStyles G = new GraphicStyles();
    /** The number of embedded objects written so far; object N is named "Object N". */
    public int r;
    /** Whether plain objects (pictures without their own graphic properties) are still written. */
    public boolean Z;
    /** Whether a custom shape's element is open. */
    public boolean E;
    /** Whether a replacement image was written for an embedded object. */
    public boolean T1;
    /** The coordinate size of the custom shape being written, packed as by OdfExportUtils.A. */
    public long W1;
    /** Whether only the bodies (text) of shapes are written, without shape elements. */
    public boolean bodyOnly;
    /** Whether shapes that are not visible are left out. */
    public boolean skipHidden;
    /** The unit lengths are written in. */
    public String unit = "cm";
    /** The line end markers registered, by style attribute (464 start, 465 end) and value. */
    public final HashMap<String, Integer> markers = new HashMap<>();

    public OdfExporter(DocumentPart document, String basePath) {
        super(0);
        this.g = new Source(document, basePath);
    }

    /** Whether the shape is visible. */
    public static boolean X0(Shape shape) {
        return shape.isVisible();
    }

    public boolean c1() {
        return bodyOnly;
    }

    public boolean d1() {
        return skipHidden;
    }

    /** The unit lengths are written in. */
    public String a1() {
        return unit;
    }

    /** The source exported; packSize needs it present. */
    public Source e1() {
        return g;
    }

    /**
     * A length in points in the unit (cm, mm, in or pt), to four decimals: 72 gives "2.54cm".
     */
    public String U0(double points) {
        double value;
        switch (unit) {
            case "mm":
                value = points / 72.0D * 25.4D;
                break;
            case "in":
                value = points / 72.0D;
                break;
            case "pt":
                value = points;
                break;
            default:
                value = points / 72.0D * 2.54D;
        }
        return j.InvariantFormat.H(Math.round(value * 10000.0D) / 10000.0D) + unit;
    }

    /**
     * Registers the arrowhead marker of a line's start (464, when start is set) or end (465) for
     * the style of the attribute set; 0 means no arrowhead.
     */
    public void V0(AttributeStore set, Integer value, boolean start) {
        if (value != null && value != 0) {
            markers.put((start ? "start:" : "end:") + value, value);
        }
    }

    /** Starts a paragraph as text:p and writes the text of its runs. */
    @Override
    public int visitFrameStart(SiblingNode paragraph) {
        i_3.E0("text:p");
        i_3.E(">", false);
        for (DocNode child : paragraph.children) {
            if (child instanceof StyledRun) {
                i_3.e(((StyledRun) child).text);
            }
        }
        return 0;
    }

    /** Ends the paragraph. */
    @Override
    public int visitFrameEnd(SiblingNode paragraph) {
        i_3.D0("text:p");
        return 0;
    }

    /** The document exported (a) and the path relative links are resolved against (T). */
    public static final class Source {
        public final DocumentPart a;
        public final String T;

        public Source(DocumentPart a, String basePath) {
            this.a = a;
            this.T = basePath;
        }
    }

    /** Styles registered by name, all in the style family c(). */
    public static final class GraphicStyles {
        public final HashMap<String, OdfAutoStyle> styles = new HashMap<>();
        /** The style family the styles belong to. */
        public String family = "stroke-dash";

        /** The style family of the styles. */
        public String c() {
            return family;
        }

        /** The registered style of the name, or null; the other arguments narrow nothing here. */
        public OdfAutoStyle b(String name, Object parent, boolean common, boolean inherit) {
            return styles.get(name);
        }

        /** Registers a style under its name. */
        public void f(OdfAutoStyle style, boolean common, boolean replace) {
            if (replace || !styles.containsKey(style.a)) {
                styles.put(style.a, style);
            }
        }
    }
}
