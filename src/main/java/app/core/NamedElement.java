package app.core;

/**
 * An element that refers to a file: the file's name and the name it is shown under.
 */
public interface NamedElement {
    String getFileName();

    void setFileName(String fileName);

    /** The name shown for the file, or null when none is set. */
    String getDisplayName();

    void setDisplayName(String displayName);
}
