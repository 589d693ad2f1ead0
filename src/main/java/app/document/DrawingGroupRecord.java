package app.document;

import app.core.ListUtils;
import app.core.PrintUtils;
import app.core.StyleSourceBase;
import java.util.ArrayList;

/**
 * The drawing group record: the maximum spid, the shape and drawing
 * counts and the list of fidcl entries.
 *
 */
public class DrawingGroupRecord extends DrawingRecord 
{
	/** Creates a new instance of DrawingGroupRecord */
	public DrawingGroupRecord()
	{
		super(61446, 0);
	}

	public int spidMax;
	public int shapeCount;
	public int drawingCount;

	public ArrayList<ClusterEntry> fidclEntries = new ArrayList();
	
	/**
	 * Write Io operation
	 */
	@Override
	public final void writeTo( UpdateHandler xs )
	{
		//Output the drawing group; the stored count is one more than the number of entries
		xs.writeInt( spidMax );
		xs.writeInt( fidclEntries.size() + 1);
		xs.writeInt( shapeCount );
		xs.writeInt( drawingCount );

		// Each entry is written as its id, then its count.
		for( int i = 0; i < fidclEntries.size(); i++ )
		{
			xs.writeInt( fidclEntries.get(i).id );
			xs.writeInt( fidclEntries.get(i).count );
		}
	}


	@Override
	public final void readFrom( StyleSourceBase buff )
	{
		// Field order mirrors writeTo: spidMax, stored count, shapeCount, drawingCount, then the
		// entries.
		spidMax = buff.readInt();
		// This removes the one-more offset: a stored count of 4 reads 3 entries, and a stored
		// count of 0 or 1 reads none.
		int c = buff.readInt()-1;
		shapeCount = buff.readInt();
		drawingCount = buff.readInt();
		// Entries are appended without clearing the list, so reading twice accumulates them.
		for( int i = 0; i < c; i ++ )
			ListUtils.append( fidclEntries, new ClusterEntry( buff ) );
	}

	@Override
	public String toString()
	{
		StringBuilder xs = new StringBuilder();
		
		PrintUtils.formatMessage( xs, "{0}\n", super.toString() );
		// This prints the real list size, not the stored value: three entries print 3, though 4 is
		// written.
		PrintUtils.formatMessage( xs, "SpidMax:{0:X}, FidclCount:{1}, ShapeCount:{2}, DrawingCount:{3}\n", spidMax, fidclEntries.size(), shapeCount, drawingCount );
		for( int i = 0; i < fidclEntries.size(); i++ )
			PrintUtils.formatMessage( xs, "{0}\n", fidclEntries.get(i).toString() );
		return xs.toString();
	}
}
