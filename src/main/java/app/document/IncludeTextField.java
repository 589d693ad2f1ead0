package app.document;

/**
 * An INCLUDETEXT field (type 68): shows text from another document. Its code names the file,
 * optionally a bookmark in it, and switches: \! keeps the included fields from updating, \n the
 * XML namespace declarations, \t an XSL transformation and \x an XPath for an XML file.
 */
public class IncludeTextField extends PositionRef {
    /** The position among the field's arguments of the file name. */
    public static final int FILE_NAME_ARGUMENT = 0;

    /** The argument index of the file name (DocumentImporter reads the argument's nodes). */
    public int getSourceKey() {
        return FILE_NAME_ARGUMENT;
    }

    /** The file name as written in the code, or null. */
    public String getFileName() {
        return getInstruction().getArgumentText(FILE_NAME_ARGUMENT);
    }

    /** The extension of the file name without its dot, or null when it has none. */
    public String getFileExtension() {
        String name = getFileName();
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return dot > separator ? name.substring(dot + 1) : null;
    }

    /** The bookmark whose text is included, or null for the whole document. */
    public String getBookmarkName() {
        return getInstruction().getArgumentText(FILE_NAME_ARGUMENT + 1);
    }

    /** The XPath selecting the text of an XML file (\x), or null. */
    public String getXPath() {
        return getInstruction().getSwitchValue("\\x", false);
    }

    /** The XSL transformation applied to the file first (\t), or null. */
    public String getStylesheet() {
        return getInstruction().getSwitchValue("\\t", false);
    }

    /** The namespace declarations the XPath uses (\n), or null. */
    public String getNamespaceDeclarations() {
        return getInstruction().getSwitchValue("\\n", false);
    }

    /** Whether the fields of the included text are kept from updating (\!). */
    public boolean shouldFlagFields() {
        return getInstruction().findSwitch("\\!") != null;
    }
}
