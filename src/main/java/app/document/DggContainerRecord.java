package app.document;

/**
 * The drawing group container (0xF000): the drawing group data, its pictures and settings.
 */
public class DggContainerRecord extends OfficeArtContainer {
}
