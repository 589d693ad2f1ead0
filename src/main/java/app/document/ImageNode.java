package app.document;

/**
 * An image node of a document tree, as a FunctionTable visitor enters and exits it.
 */
public class ImageNode {
}
