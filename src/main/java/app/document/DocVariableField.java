package app.document;

/**
 * A DOCVARIABLE field (type 64): shows the value of a document variable.
 */
public class DocVariableField extends PositionRef {
}
