package app.document;

/**
 * What an embedded object's ProgID tells about its content: the content type of the part it is
 * stored in, and the object id (such as _1234567890) Word's VML refers to it by.
 */
public final class OleContentInfo {
    private final String objectId;

    public OleContentInfo(String objectId) {
        this.objectId = objectId;
    }

    public String objectId() {
        return objectId;
    }

    /** The content type of an embedded object of the ProgID: an OOXML package or a plain OLE object. */
    public String contentTypeFor(String progId) {
        String id = progId == null ? "" : progId;
        if (id.startsWith("Word.Document.12")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        if (id.startsWith("Word.DocumentMacroEnabled.12")) {
            return "application/vnd.ms-word.document.macroEnabled.12";
        }
        if (id.startsWith("Excel.Sheet.12")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        if (id.startsWith("Excel.SheetMacroEnabled.12")) {
            return "application/vnd.ms-excel.sheet.macroEnabled.12";
        }
        if (id.startsWith("Excel.SheetBinaryMacroEnabled.12")) {
            return "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
        }
        if (id.startsWith("PowerPoint.Show.12")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        }
        if (id.startsWith("PowerPoint.ShowMacroEnabled.12")) {
            return "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
        }
        if (id.startsWith("PowerPoint.Slide.12")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.slide";
        }
        if (id.startsWith("Visio.Drawing.15")) {
            return "application/vnd.ms-visio.drawing";
        }
        return "application/vnd.openxmlformats-officedocument.oleObject";
    }
}
