package app.document;

/**
 * A number cell that generates the next number of a sequence.
 *
 */
public final class SequenceCell extends SeriesCell
{
	/**
	 * Create a new SequenceCell object
	 * @param start The position of the cell.
	 */
	public SequenceCell( int start )
	{
		// The 3 passed with the position is handed to SeriesCell unchanged.
		super( start, 3 );
	}
	
	@Override
	public final Cell cellAt(int pos)
	{
		// A non-null label at pos wins; an out-of-range pos or a null label falls back to a number
		// cell holding position+1.
		if( pos>=0 && pos<labels.size() && labels.get( pos )!=null )
			return new StringCell( position, (String)labels.get( pos ) );
		else
			return new NumberCell( position, position+1 );
	}
	
	// --- Overrides from SeriesCell ---
	
	@Override
	public final boolean isEmpty()
	{
		return false;
	}

	@Override
	public final double getNumber()
	{
		// Numbering is one-based: position 0 yields 1.
		return position+1;
	}

	@Override
	public final float getFloatValue()
	{
		return (float)(position+1);
	}
}
