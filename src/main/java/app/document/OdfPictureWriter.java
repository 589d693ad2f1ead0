package app.document;

/**
 * Writes pictures in an OpenDocument export: the image bytes go to "Pictures/Image N" in the
 * package, listed in the manifest, and an element links to them.
 */
public class OdfPictureWriter {
    public final OdfExporter exporter;
    /** The number of pictures written so far. */
    public int count;

    public OdfPictureWriter(OdfExporter exporter) {
        this.exporter = exporter;
    }

    /** Writes the element (such as draw:image) for the picture; a picture without bytes writes nothing. */
    public void d(String element, PictureShape picture) {
        byte[] bytes = picture.getImageBytes();
        if (bytes == null || bytes.length == 0) {
            return;
        }
        String path = "Pictures/Image" + (++count);
        OdfPackageFile file = new OdfPackageFile(path);
        file.b.write(bytes, 0, bytes.length);
        exporter.f.b.b(file);
        exporter.v.add(new OdfManifestEntry("", path));
        OdfXmlWriter writer = exporter.i_3;
        writer.E0(element);
        writer.H0("xlink:href", path);
        writer.H0("xlink:type", "simple");
        writer.H0("xlink:show", "embed");
        writer.H0("xlink:actuate", "onLoad");
        writer.E(">", false);
        writer.D0(element);
    }
}
