package app.document;

/**
 * A paragraph element that holds a frame.
 */
public abstract class FrameParaElement extends ParaElement {
}
