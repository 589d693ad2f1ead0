package app.document;

/**
 * Releases native resources.
 */
public final class Resources {
    private Resources() {
    }

    /** Releases resource; ResourceGuard calls this once per resource. */
    public static void release(NativeResource resource) {
        resource.release();
    }
}
