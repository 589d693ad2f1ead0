package app.document;

import app.core.BitPacker;
import app.core.ImageDetector;
import app.core.PatternUtils;
import app.core.PrintUtils;
import java.util.ArrayList;

/**
 * A node for the document tree.
 *
 * The data of a node is either held directly or loaded on demand from
 * its location.
 */
public final class ChunkNode extends ShapeProperties implements Cloneable
{
	/** The kind of this node */
	public int kind;
  
	public String location;
    public byte[] rawBytes;
    
    public DocumentPart resolver;

    public ArrayList<NodeItem> children;

    /** The container (part or package) this chunk's data belongs to, or null. */
    public Object container;

    /**
     * Cache for the data of this object, loaded from the location on
     * demand when no raw bytes are held.
     */
    public byte[] cachedData;

    @Override
	public final boolean equals( Object b )
    {
    	ChunkNode a;
    	boolean e;
    	
    	if( b==this )
    		return true;
    	
    	if( !BitPacker.sameClass( this, b ) )
    		return false;
    	
    	a = (ChunkNode)b;
    	
    	// Raw bytes are compared in unwrapped form.
    	if( a.kind!=kind ||
    		!BitPacker.areEqual( a.location, location )||
    		!BitPacker.areEqual( PrintUtils.unwrapPacked( a.rawBytes ), PrintUtils.unwrapPacked( rawBytes ) ) )
    		return false;
    	
    	e = true;
    	// getChildren replaces a null list with an empty one, so a null list equals an empty one,
    	// and equals may assign children on both nodes.
    	if( a.getChildren().size()==getChildren().size() )
    	{
    		// The loop stops at the first unequal pair; child order matters.
    		for( int i = 0; i < getChildren().size() && e; i++ )
        		e &= BitPacker.areEqual( getChildren().get(i), a.getChildren().get(i) );
    	}
    	else
    		e=false;
    	
    	return e;
    }

    /**
     * Tries to create a clone of this node
     * Note: The resolver is not cloned; the clone shares it with this object.
     *
     * @return A clone of this object
     */
    public final ChunkNode deepCopy()
    {
    	ChunkNode xs;
    	
    	try
    	{
    		// The clone shares rawBytes, cachedData and resolver with this node.
    		xs = (ChunkNode)clone();
    	}
    	catch( CloneNotSupportedException e )
    	{
    		throw new IllegalStateException(e);
    	}

    	// Children are copied one by one, so the clone shares neither the list nor its items. A
    	// null list stays null in the clone.
    	if( children!=null )
    	{
    		xs.children = new ArrayList<NodeItem>();
			for( NodeItem y : children )
    			xs.children.add( y.copy() );
    	}

    	xs.container = resolveContainer();
    	
    	return xs;
    }

    /**
     * If this is a leaf chunk, this property will return the data of this
     * chunk.
     */
    public final byte[] getData()
    {
        // Raw bytes take precedence over location, and nothing is cached in that case.
        if( rawBytes!=null )
        	return PrintUtils.unwrapPacked(rawBytes);
        
        //Data stored on drive
        if( cachedData==null && PatternUtils.hasText( location ) )
            cachedData = NodeUtils.loadData( location,resolver );
        
        // The result is null when there are neither raw bytes nor location text. A loaded result
        // is kept, so a later change of location is not reread.
        return cachedData;
    }

    @Override
	public final int hashCode()
    {
    	int xs;
    	
    	xs = 0;
    	xs^=kind;
    	
    	if( PatternUtils.hasText(location) ) xs^=location.hashCode();
    	if( ImageDetector.hasContent(rawBytes) ) xs^=PrintUtils.unwrapPacked(rawBytes).hashCode();
    	// XOR ignores child order, which equals does check; equal nodes still hash alike.
    	for( NodeItem y : getChildren() )
    		xs^=y.hashCode();
        return xs;
    }
    
    public final ArrayList<NodeItem> getChildren()
    {
    	if( children==null )
    		children = new ArrayList<NodeItem>();
    	return children;
    }
    
    /**
     * Get data directly from the stored raw bytes
     */
    public final byte[] getRawCopy()
    {
    		return PrintUtils.unwrapPacked(rawBytes);
    }
	  
	  
    public ChunkNode()
    {
    	super(1);
    }

    /** The container a copy of this chunk belongs to: the same one as this chunk's. */
    public Object resolveContainer()
    {
        return container;
    }
}
