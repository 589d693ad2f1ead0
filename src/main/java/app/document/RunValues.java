package app.document;

/**
 * The XML names of run-level and math values: positional tabs, math justification and limit
 * locations, and the file extensions of embedded objects.
 */
public final class RunValues {
    private RunValues() {
    }

    /** w:ptab/@w:relativeTo. */
    public static final ValueNameTable PTAB_RELATIVE_TO = new ValueNameTable("margin", "indent");
    /** w:ptab/@w:alignment. */
    public static final ValueNameTable PTAB_ALIGNMENT = new ValueNameTable("left", "center", "right");
    /** w:ptab/@w:leader. */
    public static final ValueNameTable PTAB_LEADER = new ValueNameTable("none", "dot", "hyphen", "underscore", "middleDot");
    /** m:defJc; 1 (centerGroup) is the default. */
    public static final ValueNameTable JUSTIFICATION = new ValueNameTable("left", "centerGroup", "right", "center");

    /** m:intLim/m:naryLim: 0 limits as sub- and superscripts, 1 under and over. */
    public static String limitLocation(int location) {
        switch (location) {
            case 0:
                return "subSup";
            case 1:
                return "undOvr";
            default:
                throw new IllegalArgumentException("Unknown limit location.");
        }
    }

    /** The file extension (with its dot) of an embedded object of the content type. */
    public static String extensionFor(String contentType) {
        if (contentType == null) {
            return ".bin";
        }
        switch (contentType) {
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return ".docx";
            case "application/vnd.ms-word.document.macroEnabled.12":
                return ".docm";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return ".xlsx";
            case "application/vnd.ms-excel.sheet.macroEnabled.12":
                return ".xlsm";
            case "application/vnd.ms-excel.sheet.binary.macroEnabled.12":
                return ".xlsb";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return ".pptx";
            case "application/vnd.ms-powerpoint.presentation.macroEnabled.12":
                return ".pptm";
            case "application/vnd.openxmlformats-officedocument.presentationml.slide":
                return ".sldx";
            case "application/vnd.ms-visio.drawing":
                return ".vsdx";
            default:
                return ".bin";
        }
    }
}
