package app.core;

/**
 * A clip node of a scene graph: its children are drawn inside its clip.
 */
public class ClipNode {
}
