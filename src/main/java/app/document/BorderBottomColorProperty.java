package app.document;

/*
 * The border-bottom-color style property.
 */
public final class BorderBottomColorProperty extends StyleProperty
{
	public BorderBottomColorProperty()
	{
		// The standard CSS property name, passed with type code 3.
		super("border-bottom-color", 3);
	}
}
