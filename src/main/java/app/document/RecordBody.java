package app.document;

/**
 * The body of a record a message carries (RecordMessage.payload); subclasses hold the values of
 * one kind of record.
 */
public abstract class RecordBody {
}
