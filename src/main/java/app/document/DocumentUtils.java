package app.document;

/**
 * Helpers that read a document part's settings.
 */
public final class DocumentUtils {
    private DocumentUtils() {
    }

    /**
     * Whether the content of part runs left to right: true unless part is a document whose
     * settings say right to left. A null part, or one not yet in a document with settings, runs
     * left to right.
     */
    public static boolean isLeftToRight(DocumentPart part) {
        if (part instanceof HostWindow) {
            DocumentSettings settings = ((HostWindow) part).getSettings();
            return settings == null || !settings.rightToLeft;
        }
        return true;
    }
}
