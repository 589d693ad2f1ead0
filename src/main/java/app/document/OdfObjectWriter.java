package app.document;

/**
 * Writes the embedded objects of an OpenDocument export: the object being written has its media
 * type (b), its link target (c) and the package file holding it (d).
 */
public class OdfObjectWriter {
    /** The manifest attributes read: 0 media-type, 1 full-path. */
    public static final j.StringSwitch e = new j.StringSwitch();

    static {
        e.put("media-type", 0);
        e.put("full-path", 1);
    }

    public final OdfExporter a;
    public String b;
    public String c;
    public OdfPackageFile d;

    public OdfObjectWriter(OdfExporter exporter) {
        this.a = exporter;
    }

    /** Writes an object or image element linking to target, with the OLE class id if given. */
    public void a(String element, String target, String classId) {
        OdfXmlWriter writer = a.i_3;
        writer.E0(element);
        writer.H0("xlink:href", target);
        writer.H0("xlink:type", "simple");
        writer.H0("xlink:show", "embed");
        writer.H0("xlink:actuate", "onLoad");
        writer.H0("draw:class-id", classId);
        writer.E(">", false);
        writer.D0(element);
    }
}
