package common;

/**
 * The options of a document comparison; a comparison given none uses a default instance. It
 * holds nothing yet: every comparison runs the same way.
 */
public class DiffOptions {
}
