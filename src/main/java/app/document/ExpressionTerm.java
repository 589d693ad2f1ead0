package app.document;

/**
 * One term of a displayed expression, such as the operand after " + "; it gives its text in
 * display and in value form through ResultContext.
 */
public interface ExpressionTerm extends ResultContext {
}
