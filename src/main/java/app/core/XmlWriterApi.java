package app.core;

/**
 * Marks a writer that produces XML elements, attributes and text.
 */
public interface XmlWriterApi {
}
