/*
 * Type 12 element whose text starts as "?" and whose buffer is built from that initial text.
 */
package app.document;

import app.core.Asn1Comparator;
import app.core.ContentSource;
import app.core.StringContent;

/**
 * An element of type 12 whose text is "?".
 *
 */
public final class TextCell extends Asn1Comparator 
{
	public String text = "?";
	public StringContent buffer = new StringContent( text );
	
	public TextCell() 
	{
		super(12);
	}

	@Override
	public final int length()
	{
		return text.length();
	}

	@Override
	public final ContentSource getBuffer()
	{
		return buffer;
	}

}
