package app.document;

/**
 * Holds a property bag that is copied together with the object.
 */
public abstract class PropertyBagHolder extends PropertyHolderBase
{
	/**
	 * The properties.
	 */
	public PropertyBag properties = new PropertyBag();

	@Override
	public final PropertyHolderBase copy()
	{
		PropertyBagHolder copy;
		try
		{
			copy = (PropertyBagHolder)clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}

		// The bag is copied so the copy does not share it with the original.
		copy.properties = this.properties.copy();
		return copy;
	}

	@Override
	public final Object duplicate()
	{
		try
		{
			// A plain clone; it shares properties with the original.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
