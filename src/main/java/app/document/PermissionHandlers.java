package app.document;

/**
 * Reads the editing permission range markers of a Word body (permStart, permEnd).
 */
public final class PermissionHandlers {
    private PermissionHandlers() {
    }

    /** Opens the permission range the marker the reader stands on starts. */
    public static void handleStart(ReadContext rz) {
        rz.startRange("permission");
    }

    /** Ends the permission range of the marker the reader stands on. */
    public static void handleEnd(ReadContext rz) {
        rz.endRange("permission");
    }
}
