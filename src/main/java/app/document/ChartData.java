package app.document;

import app.core.NameMap;

/**
 * The picture fill of a drawing picture: the image it shows (its series of bytes), the document
 * that owns the image and the extension data stored with it by GUID.
 */
public class ChartData {
    /** The image of a picture fill. */
    public static final class Series {
        /** The document the image belongs to. */
        public DocumentPart owner;
        /** The encoded image. */
        public byte[] imageBytes;
        /** Extension data by GUID, such as the full-size image of a picture that was scaled down. */
        public Object map = new NameMap<Object>();
    }

    private final Series series = new Series();

    public Series getSeries() {
        return series;
    }
}
