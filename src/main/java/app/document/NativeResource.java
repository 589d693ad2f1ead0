package app.document;

/**
 * A resource held outside the Java heap, such as a native handle, that must be released.
 */
public interface NativeResource {
    void release();
}
