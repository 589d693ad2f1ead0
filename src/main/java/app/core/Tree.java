package app.core;

/**
 * A scene tree as FunctionTable.visitTree walks it; its renderer is built on the first visit and
 * kept for later ones.
 */
public abstract class Tree {
    public Renderer renderer;
}
