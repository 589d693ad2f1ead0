package app.core;

/**
 * One decoded record of a TrueType name table: the platform, encoding and language it is for,
 * the name ID and the string.
 */
public final class NameRecord {
    public int platformId;
    public int encodingId;
    public int languageId;
    public int nameId;
    public String value;
}
