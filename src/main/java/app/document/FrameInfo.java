package app.document;

/**
 * The frame a document comparison runs in; a comparison given none gets a fresh one. It holds
 * nothing yet: the comparison only checks that it is present.
 */
public class FrameInfo {
}
