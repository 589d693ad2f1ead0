package app.document;

/**
 * The drawing container (0xF002): the shapes of one drawing.
 */
public class DrawingContainerRecord extends OfficeArtContainer {
}
