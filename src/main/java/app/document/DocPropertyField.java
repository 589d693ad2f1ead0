package app.document;

/**
 * A DOCPROPERTY field (type 85): shows a document property.
 */
public class DocPropertyField extends PositionRef {
}
