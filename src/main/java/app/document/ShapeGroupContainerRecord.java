package app.document;

/**
 * The group shape container (0xF003): a group shape and its child shapes.
 */
public class ShapeGroupContainerRecord extends OfficeArtContainer {
}
