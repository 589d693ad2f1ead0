/*
 * Keeps per-row and per-column slots for a grid whose sizes come from two axis schemas. Each slot
 * starts empty and gets a list of entries the first time it is asked for.
 */
package app.document;

import app.core.CellRef;
import java.util.ArrayList;

public final class CellTable
{
	public CellTable( GridAxis rc, GridAxis cc )
	{
		rowSchema = rc;
		colSchema = cc;
		
		// The arrays are sized once from the schema counts, so a later change to a count is not
		// reflected. A position outside it throws ArrayIndexOutOfBoundsException.
		rowSlots = new Object [rowSchema.count()];
		colSlots = new Object [colSchema.count()];
		
		rowRefs = new CellRef [rowSchema.count()];
		colRefs = new CellRef [colSchema.count()];
	}

	public boolean dirty;
	public long rowStamp = 0, colStamp = 0, lastStamp=0;
	
	public int rowIndex, colIndex;
	public int rowCount, colCount;
	
	public GridAxis rowSchema, colSchema;

	public Object [] rowSlots;
	public Object [] colSlots;
	
	public CellRef [] rowRefs;
	public CellRef [] colRefs;
 
	
	public final ArrayList<GridEntry> getRowList( int pos )
	{
		// Creates the list lazily, so repeated calls for one position return the same list.
		if( rowSlots[pos] == null )
			rowSlots[pos] = new ArrayList<GridEntry>();
		return (ArrayList<GridEntry>) rowSlots[pos];
	}
	
	public final ArrayList<GridEntry> getColumnList( int pos )
	{
		if( colSlots[pos] == null )
			colSlots[pos] = new ArrayList<GridEntry>();
		return (ArrayList<GridEntry>) colSlots[pos];
	}
}
