package app.document;

/**
 * An INCLUDEPICTURE field (type 67): shows a picture from a file.
 */
public class IncludePictureField extends PositionRef {
}
