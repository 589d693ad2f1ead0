package app.document;

/**
 * The picture data of a shape: the image bytes and, for images that carry one (such as
 * metafiles), a preview image that can be drawn instead.
 */
public class ImageData {
    public byte[] imageBytes;
    public byte[] previewBytes;
    /** The path of the file a linked image comes from, or null when the image is not linked. */
    public String sourcePath;
    /** Sets and scales the image of the picture the data was read from; null for data of no picture. */
    public ImageScaler scaler;

    public ImageData(byte[] imageBytes, byte[] previewBytes) {
        this.imageBytes = imageBytes;
        this.previewBytes = previewBytes;
    }

    /** The image bytes, or null when the shape has no image. */
    public byte[] getImageBytes() {
        return imageBytes;
    }

    /** The preview image bytes, or null when there is none. */
    public byte[] getPreviewBytes() {
        return previewBytes;
    }

    /** Whether the image bytes are stored with the shape. */
    public boolean hasImageBytes() {
        return imageBytes != null && imageBytes.length > 0;
    }

    /** Whether the image is linked to a file. */
    public boolean isLinked() {
        return sourcePath != null && !sourcePath.isEmpty();
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /** The subtype of the image bytes' format, such as png or jpeg. */
    public String getFormatName() {
        return app.core.ImageFormats.extension(app.core.ImageFormat.detectFormat(imageBytes));
    }

    /**
     * The bytes of the image a text names: a URL or a file path. A relative name is taken against
     * the location document was loaded from, else against the working folder.
     */
    public static byte[] toBytes(String location, HostWindow document) {
        try {
            java.net.URL base = document != null && document.location != null ? document.location.url : null;
            java.net.URL url;
            if (location.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") && !location.matches("^[A-Za-z]:[\\\\/].*")) {
                url = new java.net.URL(location);
            } else if (base != null && !new java.io.File(location).isAbsolute()) {
                url = new java.net.URL(base, location.replace('\\', '/'));
            } else {
                url = new java.io.File(location).toURI().toURL();
            }
            try (java.io.InputStream in = url.openStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read the image " + location + ": " + e.getMessage(), e);
        }
    }
}
