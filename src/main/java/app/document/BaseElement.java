package app.document;

/**
 * Base of elements that carry a style. It declares nothing of its own; subclasses hold the
 * style.
 */
public abstract class BaseElement {
}
