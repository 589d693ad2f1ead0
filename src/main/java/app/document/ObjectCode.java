package app.document;

/**
 * The code of an object kind, which an ObjectCodeMapper turns into an index and back.
 */
public class ObjectCode {
}
