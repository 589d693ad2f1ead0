package app.document;

/**
 * A paragraph element that holds text.
 */
public abstract class TextParaElement extends ParaElement {
}
