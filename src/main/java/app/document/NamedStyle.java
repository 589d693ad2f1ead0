/*
 * Declares a final style type that adds nothing to BaseStyle.
 */
package app.document;

public final class NamedStyle extends BaseStyle
{
}
