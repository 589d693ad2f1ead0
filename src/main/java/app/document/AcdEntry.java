package app.document;

/**
 * An allocated command (acd) of a document's customizations: the built-in command it is based on
 * and the argument passed to it.
 */
public class AcdEntry {
    /** The built-in command index the acd is based on; 0 for none. */
    public int fciIndexBasedOn;
    /** The argument value, written base64-encoded. */
    public byte[] argValue;
}
