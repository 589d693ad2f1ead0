/*
 * Property table keyed by index, created with a parent link to the shared DEFAULT bag and with
 * fresh Measure values at entries 3 and 4. copy gives the clone its own duplicated table.
 */
package app.document;

/**
 * A collection of indexed properties.
 *
 */
public final class PropertyBag implements Cloneable
{
	public static final class BagRef implements PropertyParent, Cloneable
	{
		@Override
		public final PropertyTable getTable()
		{
			return ( bag!=null? bag.table : null );
		}
		
		@Override
		public final PropertyParent copy()
		{
			BagRef xs;
			
			try
			{
				xs = (BagRef)clone();
			}
			catch( CloneNotSupportedException e )
			{
				throw new IllegalStateException(e);
			}
			
			// A null bag stays null in the copy; otherwise the bag is copied, not shared.
			if( bag!=null )
				xs.bag = bag.copy();
			return xs;
		}
		
		public PropertyBag bag;
		
		public BagRef( PropertyBag bag )
		{
			this.bag=bag;
		}
	}
	
	public static PropertyBag DEFAULT;
	
	/**
	 * DEFAULT is built while DEFAULT is still null, so its own parent link wraps null and that
	 * link's getTable returns null.
	 */
	static
	{
		( DEFAULT = new PropertyBag() ).setValue( 0, Double.NaN );
		DEFAULT.setValue( 1, -1 );
		DEFAULT.setValue( 2, null );
	}
	
	public final PropertyBag copy()
	{
		PropertyBag xs;
		
		try
		{
			xs = (PropertyBag)clone();
		}
		catch( CloneNotSupportedException e )
		{
			throw new IllegalStateException(e);
		}
		
		// clone() alone would leave both bags sharing one table.
		xs.table = ((PropertyStore)table).duplicate();
		
		// entries 3 and 4 hold Measure values, which each bag owns separately
		xs.setValue( 3, ((Measure)getValue( 3 )).copy());
		xs.setValue( 4, ((Measure)getValue( 4 )).copy());
		
		return xs;
	}
	
	public PropertyBag()
	{
		BagRef zs;
				
		table = (PropertyTable)new PropertyStore();
		// Every bag created after DEFAULT is linked to it through this reference.
		zs = new BagRef( DEFAULT );
		((PropertyStore)table).parent = zs;
		
		setValue( 3, Measure.of( 0.0 ) );
		setValue( 4, Measure.of( 0.0 ) );
	}
	
	public final void setValue( int index, Object value )
	{
		((PropertyStore)table).put( index, value );
	}
	
	/**
	 * Unlike getValue, which goes through resolve, this reads the bag's own entries directly.
	 */
	public final Object lookup( int index )
	{
		return ((PropertyStore)table).entries.find( index );
	}

	public final Object getValue( int index )
	{
		return ((PropertyStore)table).resolve( index );
	}
	
	public PropertyTable table;
}
