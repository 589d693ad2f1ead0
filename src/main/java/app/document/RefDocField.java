package app.document;

/**
 * An RD field (type 11): names a document whose entries go into the table of contents.
 */
public class RefDocField extends PositionRef {
}
