package app.core;

/**
 * Lets the application supply external entities: returns a source object (such as a
 * StreamSource, URL, stream, reader or text) or null to resolve the system id normally.
 */
public interface EntityResolverHook {
    Object resolve(String publicId, String systemId, String baseUri);
}
