package app.document;

/**
 * The rule container (0xF005): connector, arc and callout rules of a drawing.
 */
public class SolverContainerRecord extends OfficeArtContainer {
}
