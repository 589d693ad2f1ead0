package app.document;

/**
 * An AUTOTEXTLIST field (type 89): shows an entry of a list of building blocks.
 */
public class AutoTextListField extends PositionRef {
}
