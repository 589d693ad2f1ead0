package app.document;

/**
 * An ADDRESSBLOCK field (type 93): a mail merge address block.
 */
public class AddressBlockField extends PositionRef {
}
