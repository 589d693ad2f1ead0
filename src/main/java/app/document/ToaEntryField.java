package app.document;

/**
 * A TA field (type 74): marks a table of authorities entry; it shows no result.
 */
public class ToaEntryField extends PositionRef {
}
