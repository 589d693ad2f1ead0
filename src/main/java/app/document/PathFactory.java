package app.document;

/**
 * Evaluates a field's code against the host window, giving the field's value.
 */
public interface PathFactory {
    ParseResult create(HostWindow window, FieldCode fieldCode);
}
