package app.document;

/**
 * A handle to a resource that says which kind of handle it is and releases the resource when
 * closed.
 */
public interface ManagedHandle {
    Class getType();

    void close();
}
