package app.core;

/**
 * An element of a drawing made from a picture or metafile: a shape, an image or a group.
 */
public abstract class DrawingElement {
}
