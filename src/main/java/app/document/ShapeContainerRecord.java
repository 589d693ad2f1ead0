package app.document;

/**
 * The shape container (0xF004): one shape's records.
 */
public class ShapeContainerRecord extends OfficeArtContainer {
}
