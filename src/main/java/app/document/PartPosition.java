package app.document;

/**
 * A place in a section container that content is put at, known by the type of part it takes
 * (8 or 32 for a body).
 */
public interface PartPosition {
    int getPartType();
}
