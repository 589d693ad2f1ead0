/*
 * Holds the boxes, filters and renderers used for one shape, built from a packed shape value and a
 * DrawingContext. shape and context are assigned before the helpers that receive this object are
 * constructed.
 */
package app.document;

public final class ShapeMetrics
{
	public Anchor baseBox;
	public Anchor innerBox;
	public Anchor outerBox;

    public NodeLayout pathFilter;
    public NodeLayout strokeFilter;
    public PictureShape gradientFill;

	public DrawingContext context;
	public TileRenderer tiler;

	public app.support.ValueHolder valueHolder;

	public LineRenderer lineRenderer;

    public ShapeMetrics(app.core.PackedPair shape, DrawingContext ret)
	{
		this.shape = shape;
		this.context = ret;

        lineRenderer = new LineRenderer(this);

        baseBox = new Anchor(this.context.bounds);
        innerBox = new Anchor(baseBox);
        outerBox = new Anchor(this);

        gradientFill = new PictureShape(this.context.getShape().getDocument(), (byte) 0);

        pathFilter = new NodeLayout(this, 15);
        tiler = new TileRenderer(this);

        strokeFilter = new NodeLayout(this, 12);

        valueHolder = new app.support.ValueHolder(2);
    }

    public final long packedExtent()
    	{
    		// The low 32 bits of shape.bits are read as a float and the high part is taken with
    		// unpackHigh. Both values are converted with toUnits and packed again.
    		return app.core.BitPacker.pack(app.core.PrintUtils.toUnits(Float.intBitsToFloat((int)this.shape.bits)), app.core.PrintUtils.toUnits(app.core.BitPacker.unpackHigh(this.shape.bits)));
    	}

	public app.core.PackedPair shape;
}
