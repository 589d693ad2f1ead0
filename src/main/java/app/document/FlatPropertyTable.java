package app.document;

/**
 * Marks a property table without nesting, which decides simple node types from the static list
 * (DefaultPropertyTable.supportsNesting).
 */
public interface FlatPropertyTable {
}
