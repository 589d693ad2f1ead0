package app.document;

/**
 * An entry of the chain a frame starts, each entry of a type (8 a marker), walked with getNext.
 */
public interface FrameCursor {
    int getCursorType();

    /** The next entry of the chain, or null at its end. */
    FrameCursor getNext();

    /** This entry or the first after it of the given type, or null. */
    default FrameCursor findNext(int type) {
        for (FrameCursor cursor = this; cursor != null; cursor = cursor.getNext()) {
            if (cursor.getCursorType() == type) {
                return cursor;
            }
        }
        return null;
    }
}
