package app.document;

/**
 * Base class for shapes that carry a level value.
 */
public abstract class DrawingBase extends ShapeBase
{
	public DrawingBase(DocumentPart parentPart, char anchorCode, ConfigSource propertySet, int level)
	{
		super(parentPart, anchorCode, propertySet);

		this.level = level;
	}

	public boolean locked;
	public boolean printable;
	public int level;
	public boolean visible;

	public PositionRef createRenderer()
	{
		RegionStack stack = RegionStack.of(this);
	    // The region stack's three slots must hold the field's start, separator and end in that order, or the
	    // casts fail.
	    return WordHelper.createNode((FieldStart)stack.first, (FieldSeparator)stack.second, (FieldEnd)stack.third);
	}

}
