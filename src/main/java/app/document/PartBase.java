package app.document;

/**
 * A part of a section container, made by the container on request; it knows the container it
 * belongs to.
 */
public abstract class PartBase implements PartPosition {
    /** The container that made the part. */
    public SectionContainer parent;
}
