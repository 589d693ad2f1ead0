package app.core;

/**
 * The scene graph built for a Tree: it holds the nodes and hands itself to a visitor.
 */
public interface Renderer {
    void addChild(Node node);

    /** Walks the nodes with the visitor's callbacks. */
    void accept(FunctionTable visitor);
}
