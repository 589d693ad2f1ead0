/*
 * Cell holding a double, passed to the superclass with a second argument of 0. Its text is always
 * empty and it never reports itself empty.
 */
package app.document;

/**
 * A double precision cell.
 *
 */
public final class NumberCell extends Cell 
{
	public double value;
	public boolean flagged;

	public NumberCell( int pos, double value, boolean flagged )
	{
		super( pos, 0 );
		this.value=value;
		this.flagged=flagged;
	}
	
	public NumberCell( int pos, double value )
	{
		super( pos, 0 );
		this.value=value;
		// Without an explicit flag, the cell is flagged.
		flagged=true;
	}
	
	// --- Overrides of Cell 
	
	@Override
	public final boolean isFlagged()
	{
		return flagged;
	}

	@Override
	public final boolean isEmpty()
	{
		return false;
	}

	@Override
	public final String getText()
	{
		return "";
	}
	
	@Override
	public final double getNumber()
	{
		return value;
	}
	
	@Override
	public final float getFloatValue()
	{
		return (float)value;
	}
}
