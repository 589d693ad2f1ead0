/*
 * Releases a NativeResource through Resources at most once; further close calls do nothing.
 */
package app.document;

import java.util.Objects;

/**
 * A simple wrapper which releases a NativeResource once when closed.
 */
public final class ResourceGuard implements ManagedHandle 
{
	public NativeResource resource;
	
	public boolean closed;
	
	public ResourceGuard( NativeResource resource )
	{
		this.resource=resource;
	}

	@Override
	public final Class getType()
	{
		return ResourceGuard.class;
	}
	
	@Override
	public final void close()
	{
		if( closed )
			return;
		
		// A null resource throws NullPointerException here, and the guard stays open.
		Objects.requireNonNull( resource );
		
		Resources.release( resource );
		closed=true;
	}

}
