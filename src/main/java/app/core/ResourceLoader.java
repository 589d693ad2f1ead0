package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens resources that ship with the application, looked up through the class loader of a class
 * next to them.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * The resource's bytes as a source positioned at its start. A missing resource is an error
     * naming it.
     */
    public static ByteSource openResource(String name, Class<?> anchor) {
        ClassLoader loader = anchor.getClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(name) : ClassLoader.getSystemResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("Resource not found: " + name);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new BufferedByteSource(out.toByteArray(), false);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read resource " + name, e);
        }
    }
}
