package app.document;

/**
 * The body part of a section container: the one part its positions of type 8 and 32 share.
 */
public final class BodyPart extends PartBase {
    /** A body part reports the body type, 8. */
    @Override
    public int getPartType() {
        return 8;
    }
}
