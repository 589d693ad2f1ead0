package app.document;

import app.core.StyleCollection;

/**
 * Gives its implementor's style collection.
 */
public interface StyleSource
{
	/** Gets the styles. */
	public StyleCollection getStyles();

}
