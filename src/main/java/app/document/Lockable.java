package app.document;

/**
 * A stored attribute value that can be locked; a locked value gives way to the inherited one.
 */
public interface Lockable {
    boolean isLocked();
}
