package app.document;

/**
 * A selector that can stand as the base of a combined selector, such as an element selector
 * that a class condition is added to ("p" in "p.note").
 */
public abstract class ParentSelector extends Selector {
}
