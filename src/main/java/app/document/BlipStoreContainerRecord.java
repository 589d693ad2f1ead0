package app.document;

/**
 * The picture store container (0xF001): one entry per picture of the document.
 */
public class BlipStoreContainerRecord extends OfficeArtContainer {
}
