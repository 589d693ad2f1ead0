package app.document;

/**
 * A container placed as a frame: its content is positioned apart from the text flow.
 */
public abstract class FrameContainer extends ContainerNode<DocNode> {
}
