package app.document;

/**
 * Interface with no members. Implementing it adds no behaviour.
 */
public interface Tag {
}
