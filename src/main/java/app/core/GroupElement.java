package app.core;

/**
 * A group of drawing elements.
 */
public class GroupElement extends ContainerElement {
}
