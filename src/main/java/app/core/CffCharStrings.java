package app.core;

/**
 * The encoding of a non-CID CFF font: a predefined one or custom encoding data.
 */
public abstract class CffCharStrings {
    /** The bytes written for the encoding, or null when the Top DICT names a predefined one. */
    public abstract byte[] getData();
}
