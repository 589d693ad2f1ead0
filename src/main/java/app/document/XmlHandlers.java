package app.document;

/**
 * Reads the altChunk elements of a Word body: each marks where the part it names, a document in
 * another format, is to be imported.
 */
public final class XmlHandlers {
    private XmlHandlers() {
    }

    /** Records the altChunk the reader stands on as a point whose id is the part's relationship id. */
    public static void handle(ReadContext rz) {
        rz.endAt(rz.readMark("altChunk"));
    }
}
