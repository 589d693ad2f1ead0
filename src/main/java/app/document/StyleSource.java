package app.document;

import app.core.StyleCollection;

/**
 * Gives its implementor's style collection.
 */
public interface StyleSource
{
	/** Gets the styles. */
	public StyleCollection getStyles();

	/** The style the source gives, as one attribute whose value is the style text. */
	public StyleAttribute getStyle();

	/** The number of style properties the source holds; 0 when it has none. */
	public int getCount();

}
