package app.document;

/**
 * A numeric function of one, two or three arguments, as the formulas of shapes and charts
 * evaluate it.
 */
public interface FunctionEvaluator {
    double applyUnary(double value);

    double applyBinary(double first, double second);

    double applyTernary(double first, double second, double third);
}
