package app.document;

/**
 * Holds the master, start and end values of a marker.
 */
public final class MarkerPair
{
	public Annotation parent;

	/**
	 * The master value node.
	 */
	public MarkerValue masterValue;

	/**
	 * The value node for start-mark.
	 */
	public MarkerValue startValue;

	/**
	 * The value node for end-mark.
	 */
	public MarkerValue endValue;

	/**
	 * Sets the value node for the given stage.
	 */
	public final void setValue(final MarkerValue value, final int stage)
	{
		// Each stage is set once: 1 master, 2 start, 3 end. A second set or another stage throws
		// and leaves the value without owner.
		switch (stage)
		{
		case 1:
			if (masterValue != null)
			{
				throw new IllegalStateException("Master value already initialized.");
			}
			masterValue = value;
			break;
		case 2:
			if (startValue != null)
			{
				throw new IllegalStateException("Start value already initialized.");
			}
			startValue = value;
			break;
		case 3:
			if (endValue != null)
			{
				throw new IllegalStateException("End value already initialized.");
			}
			endValue = value;
			break;
		default:
			throw new IllegalStateException("Unexpected marker type.");
		}
		value.owner = this;
	}
}
