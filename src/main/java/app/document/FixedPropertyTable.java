package app.document;

/**
 * Marks a property table whose layout is fixed, so it is never collapsed
 * (DefaultPropertyTable.isCollapsible).
 */
public interface FixedPropertyTable {
}
