package app.core;

/**
 * A value that formats itself by a format specification, as composite formatting items have.
 */
public interface SpecFormattable {
    String format(String spec);
}
