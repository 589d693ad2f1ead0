package app.document;

import java.util.ArrayList;

/**
 * Specifies settings of a resizeable segment.
 */
public class SegmentGroup implements Segmentable
{
	/**
	 * Variables used during building of the segment.
	 */
	public boolean active;
	public boolean closed;
	public boolean reversed;
	
	/**
	 * Maximum specified length in units or <b>Float.POSITIVE_INFINITY</b>
	 */
	public float maximum;

	/**
	 * Minimum specified length in units or <b>Float.POSITIVE_INFINITY</b>
	 */
	public float minimum;

	/**
	 * Internal segments used during building of the resulting segment.
	 */
	public ArrayList<Segment> segments;
	
	/**
	 * Specifies format of the segment.
	 */
	public SegmentFormat format;
	
	/**
	 * Context used for the segment initialization.
	 */
	public SegmentContext context;

	/**
	 * Both bounds start infinite, meaning undefined, and reversed starts true.
	 */
	public SegmentGroup(SegmentFormat format, SegmentContext context)
	{
		minimum = Float.POSITIVE_INFINITY;
		maximum = Float.POSITIVE_INFINITY;
		reversed = true;
		this.format = format;
		this.context = context;
		segments = new ArrayList<Segment>();
	}
	
	/**
	 * Always returns <b>Float.POSITIVE_INFINITY</b>.
	 */
	@Override
	public final float getDefault()
	{
		return Float.POSITIVE_INFINITY;
	}

	/**
	 * Specifies type of the segment.
	 */
	@Override
	public final int getType()
	{
		return format.type;
	}
	
	/**
	 * Maximum specified length in units or <b>Float.POSITIVE_INFINITY</b>.
	 */
	@Override
	public final float getMaximumValue()
	{
		return this.maximum;
	}

	/**
	 * Sets a maximum length.
	 * 
	 * @param value The value to set.
	 */
	@Override
	public final void setMaximum(float value)
	{
		// The value is converted to units for the format type before storing.
		this.maximum = SegmentMath.toUnits(format.type, value);
	}

	/**
	 * Minimum specified length in units or <b>Float.POSITIVE_INFINITY</b>.
	 */
	@Override
	public final float getMinimum()
	{
		return this.minimum;
	}

	/**
	 * Sets a minimum length.
	 * 
	 * @param value The value to set.
	 */
	@Override
	public final void setMinimum(float value)
	{
		this.minimum = SegmentMath.toUnits(format.type, value);
	}

	/**
	 * Length of this segment in units, <b>Float.POSITIVE_INFINITY</b> if undefined.
	 */
	@Override
	public final float getLength()
	{
		// A finite maximum wins over the minimum; both infinite gives infinite.
		return !Float.isInfinite(this.maximum) ? this.maximum : this.minimum;
	}

	/**
	 * Initializes the lengths according to the reversed flag and clears the closed state.
	 */
	@Override
	public final void reset()
	{
		// Reversed asks for infinite bounds, otherwise zero; both pass through the unit
		// conversion.
		this.setMinimum(this.reversed ? Float.POSITIVE_INFINITY : 0);
		this.setMaximum(!this.reversed ? 0 : Float.POSITIVE_INFINITY);
		this.closed = false;
	}

	/**
	 * Context used for the segment initialization.
	 */
	@Override
	public final SegmentContext getContext()
	{
		return this.context;
	}

	/**
	 * Sets the state to activated.
	 */
	@Override
	public final void activate()
	{
		this.active = true;
	}
	
	/**
	 * Indicates whether the segment is activated.
	 */
	@Override
	public final boolean isActive()
	{
		return this.active;
	}

	/**
	 * Clears the reversed flag.
	 */
	@Override
	public final void invalidate()
	{
		this.reversed = false;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public final void setFlag(boolean value)
	{
	}

	/**
	 * Marks the segment as closed.
	 */
	@Override
	public final void setClosed(boolean value)
	{
		this.closed = true;
	}

	/**
	 * Indicates whether the segment is closed.
	 */
	@Override
	public final boolean isClosed()
	{
		return this.closed;
	}

	/**
	 * Specifies format of the segment.
	 */
	@Override
	public final SegmentFormat getFormat()
	{
		return this.format;
	}
	
	/**
	 * Returns a range built from the defined segment values: the largest one if any segment
	 * is ended, otherwise the smallest one.
	 */
	@Override
	public final Range getRange()
	{
		// No range unless the group is active and at least one segment has started.
		if (!this.active)
		{
			return null;
		}
		if (!this.segments.stream().anyMatch(segment -> segment.started))
		{
			return null;
		}
		// Infinite segment values are skipped. If any segment has ended the largest finite value
		// is taken, otherwise the smallest; e.g. 3, 7 and infinity give 7 or 3.
		boolean anyEnded = this.segments.stream().anyMatch(segment -> segment.ended);
		float length = Float.POSITIVE_INFINITY;
		for (Segment segment : this.segments)
		{
			if (!Float.isInfinite(segment.value))
			{
				if (Float.isInfinite(length))
				{
					length = segment.value;
				}
				else if (anyEnded)
				{
					length = Math.max(length, segment.value);
				}
				else
				{
					length = Math.min(length, segment.value);
				}
			}
		}
		// No finite value means no range.
		if (Float.isInfinite(length))
		{
			return null;
		}
		return new Range(length, this);
	}

	/**
	 * Returns an item with the current length for every segment, or an empty list if the length is undefined.
	 */
	@Override
	public final ArrayList<SegmentItem> getItems()
	{
		// Every segment gets the same group length, not its own value.
		ArrayList<SegmentItem> list = new ArrayList<SegmentItem>();
		float length = this.getLength();
		if (Float.isInfinite(length))
		{
			return list;
		}
		for (Segment segment : this.segments)
		{
			list.add(new SegmentItemImpl(length, segment));
		}
		return list;
	}

}
