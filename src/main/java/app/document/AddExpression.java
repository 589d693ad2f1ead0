/*
 * Adds a leading " + " to the wrapped term's display text in getLabel and to its value text in
 * getValue.
 */
package app.document;

public final class AddExpression extends ResultBase
{
    @Override
    public final String getLabel()
    {
        return " + " + this.context.toDisplayText();
    };

    @Override
    public final String getValue()
    {
        return " + " + this.context.toValueText();
    };

    public AddExpression(final ExpressionTerm context)
    {
        super(context);
    };

};
