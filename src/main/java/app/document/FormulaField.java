package app.document;

/**
 * An = field (type 34): shows the value of a formula.
 */
public class FormulaField extends PositionRef {
}
