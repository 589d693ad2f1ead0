package app.document;

/**
 * A container that owns boxes of laid-out content.
 */
public abstract class BoxContainer {
}
