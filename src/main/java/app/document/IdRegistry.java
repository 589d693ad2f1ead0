package app.document;

import app.core.GrowableList;
import app.core.HashedSet;
import app.core.UuidGenerator;
import java.util.HashMap;

/**
 * Allocates unique identifiers and holds the related lookups of a document.
 *
 */
public final class IdRegistry
{
	/** Registered fidcl ids */
	public HashedSet<Integer> fidclIds = new HashedSet<Integer>();

	/** Every spid *must* be unique */
	public HashedSet<Integer> spids = new HashedSet<Integer>();

	/**
	 * Create a new id that is not yet in the given register.
	 * The id is the non-negative hash code of a value generated from the
	 * name; it is regenerated while it is zero or already registered, and
	 * then added to the register.
	 *
	 * @param register The ids already in use
	 * @param name The name the id is generated from
	 */
	public static int allocateUniqueId( HashedSet<Integer> register, String name )
	{
		int result = 0;

		// The mask clears the sign bit, so the id is never negative. The loop ends only once
		// fromName yields a nonzero hash not yet registered.
		do result = UuidGenerator.fromName( name ).hashCode()&0x7fffffff;
		while( result==0 || register.contains( result ) );
		// The id is registered before it is returned, so a later call on the same register cannot
		// hand it out again.
		register.add( result );
		return result;
	}

	public GrowableList<PendingDrawing> pendingDrawings;

	public HashMap<Integer,CachedDrawing> cache;
	
	/**
	 * Create a new IdRegistry object
	 */
	public IdRegistry()
	{
		pendingDrawings = new GrowableList<PendingDrawing>(0);
		cache = new HashMap<Integer,CachedDrawing>();
	}

	public GrowableList<SectionNode> spareSlots = new GrowableList<SectionNode>(0);
}
