/*
 * Exports shapes and comments for several output formats, and also serves as a metafile record
 * dispatcher, a recording render target and a text-run accumulator; each role is chosen by the
 * constructor used. The six untyped fields take a different meaning in each role, and every method
 * casts them to the types its role expects. In the ODF role, exportShapeShape opens a shape's
 * elements, attributes and style, and writeShapeElement later writes the matching end tags through
 * the same test order. In the DOCX role, the comment part writers are filled by assignCommentId
 * and the writeComment methods, then closed by closeWriters. The recording role keeps one default
 * renderer in text and swaps drawable between it and nested renderers.
 */
package app.document;

import app.core.BitPacker;
import app.core.DateValue;
import app.core.GradientMapper;
import app.core.IntHashMap;
import app.core.ListUtils;
import app.core.MathUtil;
import app.core.PatternUtils;
import app.core.FloatRect;
import app.core.StringUtils;
import core.MathUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ShapeExporter implements ContentRenderTarget, MetafileSink
{
	public ShapeExporter(AbstractDocxExporter document)
	{
		// Maps an annotation's width value to its paragraph id, so writeCommentEx can resolve
		// w15:paraIdParent for replies.
		this.map = new IntHashMap();
		this.context = document;
		// The extended comment parts are created only when the compatibility mode is non-zero.
		// commentsIds also needs Word version 16 or later, and commentsExtensible 17. The writers that
		// are not created stay null and are skipped by the write methods.
		RelationshipTypes types = document.exportContext.getContentRels();
		if (document.getCompatibilityMode() != 0) {
			this.text = document.createPart("commentsExtended.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.commentsExtended+xml", types.get(15));
			((XmlWriter) this.text).startRootElement("w15:commentsEx");
			if (document.compatVersion() >= 16) {
				this.styles = document.createPart("commentsIds.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.commentsIds+xml", types.get(16));
				((XmlWriter) this.styles).startRootElement("w16cid:commentsIds");
			}
			if (document.compatVersion() >= 17) {
				this.drawable = document.createPart("commentsExtensible.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.commentsExtensible+xml", types.get(17));
				((XmlWriter) this.drawable).startRootElement("w16cex:commentsExtensible");
			}
		}
		// comments.xml is always created, including when the compatibility mode is zero.
		this.state = document.createPart("comments.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml", types.get(14));
		((XmlWriter) this.state).startRootElement("w:comments");
	}

	public ShapeExporter(j.Metafile surface)
	{
		// The metafile role routes records by kind in m(): state receives kind 1 and text receives
		// kind 5.
		this.context = new MetafilePlayState(this, (j.MetafileRecord) surface.a_5, surface.d);
		((MetafilePlayState) this.context).d = surface.d >= 257;
		// map stays null here until the first kind-5 record creates the text properties target in
		// m().
		this.state = new MetafileRecords(surface);
		this.text = new MetafileTextPlayer(surface);
	}

	public ShapeExporter(int mode)
	{
		// Every mode except 6 gets empty arrays. Mode 6 shares TextPosition.d across four fields and leaves
		// text and styles null, which is the state resetState returns to.
		if (mode != 6) {
			this.context = new int[0];
			this.state = new int[0];
			this.text = new boolean[0];
			this.styles = new int[0];
			this.drawable = new int[0];
			this.map = new int[0];
			return;
		}
		TextPosition root = TextPosition.d;
		this.drawable = root;
		this.map = root;
		this.context = root;
		this.state = root;
	}

	public ShapeExporter(ContentBox node)
	{
		// getFrame returns this empty rectangle unless exportOutlines sets a computed frame.
		this.map = FloatRect.empty;
		// The box supplies width, height and default x and y, each divided by 1000. styles and
		// drawable start null, so getX and getY read the box until setBounds stores overrides.
		this.state = node;
	}

	public ShapeExporter(boolean flag, String path)
	{
		this.context = new RecordingContext();
		((RecordingContext) this.context).a = flag;
		((RecordingContext) this.context).b = path;
		// The root group that every nested recording group and default renderer group is added to.
		j.TypedGroup pathRecorder = new j.TypedGroup(5);
		this.state = pathRecorder;
		j.RecordingRenderer renderer = new j.RecordingRenderer((RecordingContext) this.context, pathRecorder);
		// text, drawable and map share one renderer at first. text stays the default that H() and
		// createRenderer compare against, drawable is the current target, and map is the one t()
		// restores.
		this.text = renderer;
		this.drawable = renderer;
		this.map = renderer;
	}

	public ShapeExporter(OdfExporter exporter, ShapeParagraphWriter b, ShapeTextWriter c, GraphicStyleNamer d, OdfPictureWriter e)
	{
		this.context = exporter;
		this.state = b;
		this.text = c;
		this.styles = d;
		this.drawable = e;
		// The object writer is bound to the same exporter as context, so both write through the
		// same XML writer and package.
		this.map = new OdfObjectWriter((OdfExporter) this.context);
	}

	public ShapeExporter(ShapeIdTable protection)
	{
		// state and text collect shapes registered with first false and true, styles holds shapes
		// that carry attribute 4156, drawable maps shape ids to their first holder, and map
		// reserves OLE ids.
		this.state = new ArrayList<>();
		this.text = new ArrayList<>();
		this.drawable = new HashMap<>();
		this.map = new HashMap<>();
		this.styles = new ArrayList<>();
		this.context = protection;
		NodeCollection shapes = protection.a.r;

		// Every shape of the table's collection is registered as a non-first shape while the
		// exporter is built.
		for (int i = 0; i < shapes.size(); ++i) {
			this.registerShape((Shape) shapes.get(i), false);
		}
	}

	public ShapeExporter(ShapeExportPart part, ShapeSource source, ShapeExportHandler handler, AttributeStore coll)
	{
		// drawable starts as an empty map, while the other fields keep the parts passed in.
		this.drawable = new HashMap<>();
		this.context = part;
		this.state = source;
		this.text = handler;
		this.map = coll;
	}

	public ShapeExporter(ShapeExportPart part, ShapeSource source, ShapeExportHandler handler, j.ShapeExportOptions options, AttributeStore coll)
	{
		this.drawable = new HashMap<>();
		this.context = part;
		this.state = source;
		this.text = handler;
		// Same as the previous constructor, except that the options are kept in styles.
		this.styles = options;
		this.map = coll;
	}

	public boolean hasPendingText()
	{
		// In the text-run role, text holds the run buffer; a null buffer counts as length zero.
		StringBuilder buffer = (StringBuilder) this.text;
		if ((buffer != null ? buffer.length() : 0) > 0) {
			return true;
		}
		// Text counts as pending when the buffer is non-empty or when either TextPosition boundary no
		// longer reports b().
		return !((TextPosition) this.context).b() || !((TextPosition) this.state).b();
	}

	/**
	 * Creates the buffer lazily and then keeps returning the same builder, so appended characters
	 * build up until resetState empties it.
	 */
	public StringBuilder getTextBuffer()
	{
		if (this.text != null) {
			return (StringBuilder) this.text;
		} else {
			this.text = new StringBuilder();
			return (StringBuilder) this.text;
		}
	}

	/**
	 * Returns an empty string when no buffer exists yet, so callers need no null check.
	 */
	public String getText()
	{
		if (this.text != null) {
			return ((StringBuilder) this.text).toString();
		}
		return "";
	}

	/**
	 * Without a collector, the shared FormatSpans.d is returned instead of a new empty object.
	 */
	public FormatSpans getTextStyle()
	{
		if (this.styles != null) {
			return ((FormatSpanCollector) this.styles).H();
		}
		return FormatSpans.d;
	}

	/**
	 * Creates the span collector lazily with arguments 6 and null, and keeps it for later calls.
	 */
	public FormatSpanCollector getOrCreateStyleWriter()
	{
		if (this.styles != null) {
			return (FormatSpanCollector) this.styles;
		} else {
			this.styles = new FormatSpanCollector(6, null);
			return (FormatSpanCollector) this.styles;
		}
	}

	public ContentRenderer createRenderer(ShapeExporter surface)
	{
		// The code from the box's w().i0() selects the renderer. For 2 and 3, a new group is added
		// under the root and recorded into; 6, 7 and 10 give an area renderer with 0, 1; 8, 9 and
		// 11 give one with 0, 2. Any other code returns the shared default renderer, for example
		// code 9 gives AreaRenderer(context, 0, 2, area).
		switch (((ContentBox) surface.state).w().i0()) {
		case 2:
			j.TypedGroup ed1 = new j.TypedGroup(4);
			((j.DrawingGroup) this.state).c(ed1);
			return new j.RecordingRenderer((RecordingContext) this.context, ed1);
		case 3:
			j.ClippedGroup fd1 = new j.ClippedGroup(4);
			((j.DrawingGroup) this.state).c(fd1);
			return new j.RecordingRenderer((RecordingContext) this.context, fd1);
		case 6:
		case 7:
		case 10:
			// The area covers the surface's bounds, so any override set by setBounds moves it.
			return new AreaRenderer((RecordingContext) this.context, 0, 1, new j.RenderArea(surface.getBoundsRect(), ((RecordingContext) this.context).d));
		case 8:
		case 9:
		case 11:
			return new AreaRenderer((RecordingContext) this.context, 0, 2, new j.RenderArea(surface.getBoundsRect(), ((RecordingContext) this.context).d));
		default:
			// Returning the shared default lets v and A detect this case by identity and leave the
			// current renderer unchanged.
			return (j.RecordingRenderer) this.text;
		}
	}

	/**
	 * The checks run in order and the first match skips the shape: exporter j_3 equal to 6, a
	 * group whose shape children are all skipped, X0 failing while d1() holds, or any ancestor of
	 * kind 19.
	 */
	public boolean shouldSkip(Shape shape)
	{
		if (((OdfExporter) this.context).j_3 == 6) {
			return true;
		} else if (this.areAllChildrenSkipped(shape)) {
			return true;
		} else if (!OdfExporter.X0(shape) && ((OdfExporter) this.context).d1()) {
			return true;
		} else if (shape.findAncestor(19) != null) {
			return true;
		} else {
			PictureShape shape1 = (PictureShape) (shape instanceof PictureShape ? shape : null);
			if (shape1 == null) {
				return false;
			} else {
				int type = shape1.getShapeCode();
				// Because isPlainObject is one of the terms, this flag is always true for a plain
				// object.
				boolean skipGraphicProperties = type == 20
						|| type == 1
						|| type == 3
						|| needsCaptionFrame(shape1)
						|| isPlainObject(shape1)
						|| shape1.hasImage()
						|| shape1.B4()
						|| isConnectorType(type)
						|| isCustomShape(shape1);
				
				// Given that flag, the result comes to: skip unless the picture is a plain object,
				// and skip plain objects too when Z is set.
				return !skipGraphicProperties || !isPlainObject(shape1) || ((OdfExporter) this.context).Z;
			}
		}
	}

	public boolean areAllChildrenSkipped(Shape shape)
	{
		// Only groups can be skipped as a whole; any other shape returns false here and is judged
		// by its own checks.
		if (!(shape instanceof ShapeGroup)) {
			return false;
		}
		java.util.List<DocNode> children = shape.children;
		java.util.Iterator<DocNode> iterator = children.iterator();
		while (iterator.hasNext()) {
			DocNode child = iterator.next();
			// Children that are not shapes are ignored, so a group with no shape children returns
			// true and is skipped.
			if (child instanceof Shape) {
				// This recursion through shouldSkip handles nested groups to any depth.
				if (!this.shouldSkip((Shape) child)) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean isConnectorType(int type)
	{
		// Only shape code 32 is treated as a connector.
		return type == 32;
	}

	public boolean isScriptFrame(Shape shape)
	{
		PictureShape picShape = (PictureShape) (shape instanceof PictureShape ? shape : null);
		// The value of attribute 952 must be a Boolean true, and attribute 919 must equal
		// text/javascript, for a frame to be exported as a script.
		Object uiLabelProtection = shape.attributes.get(952);
		if (picShape == null) {
			return false;
		}
		// Script frames are recognised only when the exporter is in the element-writing mode, that
		// is neither c1() nor j_3 equal to 5.
		return !((OdfExporter) this.context).c1()
				&& ((OdfExporter) this.context).j_3 != 5
				&& uiLabelProtection != null
				&& ((Boolean) uiLabelProtection).booleanValue()
				&& "text/javascript".equals((String) picShape.getAttribute(919));
	}

	public static boolean isPlainObject(PictureShape ps)
	{
		ImageData imgContentProtection = ps.getImageData();
		// Because && binds tighter than ||, this reads as (not M2 and not B4), or image bytes
		// present, or a linked image.
		return !ps.M2() && !ps.B4() || imgContentProtection.hasImageBytes() || imgContentProtection.isLinked();
	}

	public static boolean isHyperlinked(Shape shape)
	{
		// Shapes inside a group never get a draw:a wrapper, even when they have a text link.
		return PatternUtils.isNotEmpty(shape.getTextLink()) && !(shape.getParent() instanceof ShapeGroup);
	}

	public static boolean isWrappedTextFrame(Shape shape)
	{
		boolean isWrapped = false;
		SiblingNode wrapper = shape.getSectionNode();
		// The shape must be M2 and its section node must hold exactly one child before the outer
		// picture is examined.
		if (shape.M2() && wrapper != null && wrapper.children.size() == 1) {
			isWrapped = true;
		}

		// This recognises, from the inner side, the nested layout that isTextBox rejects from the
		// outer side. writeShape and writeShapeElement then write no draw:frame for this shape.
		return isWrapped
				&& wrapper.getParent() instanceof PictureShape
				&& needsCaptionFrame((PictureShape) wrapper.getParent())
				&& wrapper.getParent().children.size() <= 1
				&& wrapper.getParent().getParent() instanceof ShapeGroup;
	}

	public static boolean isTextBox(Shape shape)
	{
		PictureShape shape1 = (PictureShape) (shape instanceof PictureShape ? shape : null);
		// Only caption-frame pictures can be text boxes; any other shape returns false.
		if (shape1 != null && needsCaptionFrame(shape1)) {
			boolean bl = false;
			if (shape.children.size() == 1) {
				DocNode firstChild = shape.children.get(0);
				SiblingNode siblingNode = (SiblingNode) (firstChild instanceof SiblingNode ? firstChild : null);
				if (siblingNode != null && siblingNode.children.size() == 1) {
					DocNode innerChild = siblingNode.children.get(0);
					PictureShape contentPicture = (PictureShape) (innerChild instanceof PictureShape ? innerChild : null);
					// The one pattern excluded is an outer frame in a group holding a single
					// SiblingNode that holds a single M2 picture; that inner picture is exported
					// instead.
					if (contentPicture != null && contentPicture.M2() && shape.getParent() instanceof ShapeGroup) {
						bl = true;
					}
				}
			}

			return !bl;
		} else {
			return false;
		}
	}

	public static boolean isRectangle(Shape shape)
	{
		// Code 1 counts as a plain rectangle when it has no V4 value or no children;
		// writeShapeBody repeats this same test inline.
		return shape.getShapeCode() == 1 && (((PictureShape) shape).V4() == null || shape.children.isEmpty());
	}

	public static boolean needsCaptionFrame(PictureShape ps)
	{
		// X4 or a preview rules the frame out. Otherwise code 202 qualifies, and so does a
		// non-standalone picture with a V4 value and at least one child.
		return !ps.X4() && !ps.hasPreview() ? ps.getShapeCode() == 202 || ps.V4() != null && !isStandaloneShape(ps) && !ps.children.isEmpty() : false;
	}

	public static boolean isStandaloneShape(PictureShape ps)
	{
		// Lines (20), ellipses (3), M2 pictures, chart extensions and custom shapes are standalone
		// and never get a caption frame.
		return ps.M2() || ps.hasChartExtension() || ps.getShapeCode() == 20 || ps.getShapeCode() == 3 || isCustomShape(ps);
	}

	public static double clampWidth(PictureShape ps, double preferredlength)
	{
		// The cap applies only to shapes with a parent. For example 2000.0 becomes 1584.0 when
		// there is a parent and stays 2000.0 when there is none; 1584.0 itself is unchanged.
		// writeRectShape and writeLineShape use it for both width and height.
		return preferredlength > 1584.0D ? (ps.getParent() == null ? preferredlength : 1584.0D) : preferredlength;
	}

	public static boolean needsTextWrap(Shape shape)
	{
		SiblingNode parent = shape.getSectionNode();
		boolean complicatedCaptionShapeProtection = !shape.M2() && !shape.B4()
				&& (!(shape instanceof PictureShape) || !((PictureShape) shape).hasImage());
		boolean complicatedWrapIndependentProtection = shape.isInline() && shape.isTopLevel();
		boolean complicatedAutonomousTextFrameProtection = parent != null && parent.getParent() != null;
		// The shape must be inline and top-level. Then it must be a plain non-image shape, or its
		// section's parent must have more than one child and sit inside a group.
		return complicatedWrapIndependentProtection && (complicatedCaptionShapeProtection || complicatedAutonomousTextFrameProtection && parent.getParent().children.size() > 1 && parent.getParent().getParent() instanceof ShapeGroup);
	}

	// 1 outside an active container, 3 when the node is the container's p node or comes after it, otherwise 2
	public static int getNestingLevel(ContentBox node)
	{
		BoxContainer owner = node.M();
		SplitContainer container = (SplitContainer) (owner instanceof SplitContainer ? owner : null);
		if (container != null && container.c1()) {
			node.M();
			boolean afterMarker = true;
			if (container.c1()) {
				if (node != container.p) {
					afterMarker = false;
					// The walk follows m0() from j_3. Meeting p before node means node follows the
					// marker; meeting node first, or running off the end of the chain, leaves
					// afterMarker false.
					for (ContentBox temp = container.j_3; temp != null; temp = temp.m0()) {
						if (temp == container.p) {
							afterMarker = true;
							break;
						}

						if (temp == node) {
							break;
						}
					}
				}
			} else {
				afterMarker = false;
			}

			return afterMarker ? 3 : 2;
		} else {
			return 1;
		}
	}

	public static boolean isCustomShape(Shape shape)
	{
		// The listed codes are never custom shapes, whatever their content.
		switch (shape.getShapeCode()) {
		case -2:
		case -1:
		case 1:
		case 3:
		case 20:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 37:
		case 75:
		case 189:
		case 190:
		case 191:
		case 192:
		case 193:
		case 194:
		case 195:
		case 196:
		case 197:
		case 198:
		case 199:
		case 200:
		case 201:
		case 202:
			return false;
		default:
			// Any other code counts as custom unless it is a picture that has an image; for
			// example code 5 without an image is custom and code 202 is not.
			return !(shape instanceof PictureShape) || !((PictureShape) shape).hasImage();
		}
	}

	@Override
	public void N(j.GraphicsObject graphics)
	{
		// Fetching the default renderer may first create it and add its group under the root.
		j.RecordingRenderer surface = this.getDefaultRenderer();
		j.RecordedElement outfitProtection = new j.DrawOperation();
		((j.DrawingGroup) surface.a_5).c(outfitProtection);
		// The same value from the context's a() is stored on both the new draw operation and the
		// graphics object.
		outfitProtection.d = graphics.a_5 = ((RecordingContext) surface.b).a();
	}

	@Override
	public void M(ShapeExporter surface)
	{
		// The current renderer is saved in map so that t() can end the area renderer and restore
		// it; M and t must be called as a pair.
		this.map = (ContentRenderer) this.drawable;
		this.drawable = new AreaRenderer((RecordingContext) this.context, 1, 0, new j.RenderArea(surface.getBoundsRect(), ((RecordingContext) this.context).d));
		((ContentRenderer) this.drawable).o();
	}

	@Override
	public boolean m(int arg0, int arg1, int arg2, j.MetafileRecord arg3)
	{
		// Record kinds other than 1 and 5 are accepted and ignored by returning true.
		switch (arg1) {
		case 1:
			return ((MetafileRecords) this.state).m(arg0, arg1, arg2, arg3);
		case 5:
			// The MetafileTextProperties target is created and wired into MetafileTextPlayer only on the first arg1 of 5.
			if (this.map == null) {
				this.map = new MetafileTextProperties();
				((MetafileTextPlayer) this.text).a = ((MetafileTextPlayer) this.text).f = (MetafileTextProperties) this.map;
				((MetafileTextPlayer) this.text).g = 0;
				((MetafileTextPlayer) this.text).i_3 = new ByteArrayBuilder(((MetafileTextPlayer) this.text).e.d, 8);
				((MetafileTextProperties) ((MetafileTextPlayer) this.text).a).F(4140, 1536);
			}

			return ((MetafileTextPlayer) this.text).m(arg0, arg1, arg2, arg3);
		default:
			return true;
		}
	}

	@Override
	public void n(long arg0, j.DrawingState arg1)
	{
		((RecordingContext) this.context).d = arg0;
		((RecordingContext) this.context).c = arg1;
		// Clearing styles makes the next getDefaultRenderer call build a fresh default renderer
		// with its own group under the root.
		this.styles = null;
	}

	@Override
	public void q()
	{
		((RecordingContext) this.context).c = null;
	}

	@Override
	public RenderResult o()
	{
		return this.getDefaultRenderer().n();
	}

	@Override
	public boolean u()
	{
		return true;
	}

	@Override
	public j.RenderOutput z()
	{
		// A new output object is built on each call.
		return new j.FlaggedRenderOutput(1, null, 0);
	}

	@Override
	public void v(k81 node)
	{
		// A node of a code that maps to the shared default starts nothing. Otherwise the new
		// renderer is started and stays current until H() ends it.
		ContentRenderer renderer = this.createRenderer(node);
		if (renderer != (j.RecordingRenderer) this.text) {
			renderer.o();
			this.drawable = renderer;
		}
	}

	@Override
	public void A(ShapeExporter surface)
	{
		// Same as v, for a surface argument.
		ContentRenderer renderer = this.createRenderer(surface);
		if (renderer != (j.RecordingRenderer) this.text) {
			renderer.o();
			this.drawable = renderer;
		}
	}

	@Override
	public j.RenderOutput D()
	{
		// Reads the result of the current renderer, nested or default.
		return ((ContentRenderer) this.drawable).n().a();
	}

	@Override
	public void H()
	{
		// Only a nested renderer is ended, so repeated H(), K() or p() calls after the first do
		// nothing.
		if ((ContentRenderer) this.drawable != (j.RecordingRenderer) this.text) {
			((ContentRenderer) this.drawable).m();
			this.drawable = (j.RecordingRenderer) this.text;
		}
	}

	@Override
	public void K()
	{
		this.H();
	}

	public FloatRect getFrame()
	{
		// This is the rectangle from the constructor, or the frame that exportOutlines computes.
		return (FloatRect) this.map;
	}

	@Override
	public void a(PaintSurface colorStop)
	{
		((ContentRenderer) this.drawable).a(colorStop);
	}

	public float getWidth()
	{
		// Box widths are stored in thousandths; for example E() of 72000 gives 72.0.
		return ((ContentBox) this.state).E() / 1000.0F;
	}

	@Override
	public void b(PaintSurface paragraphStyle)
	{
		((ContentRenderer) this.drawable).b(paragraphStyle);
	}

	public long packSize(float width, float height)
	{
		// Throws NullPointerException when the exporter's e1() is null; each dimension then goes
		// through MathUtil.round(value, 3, 0) before packing.
		Objects.requireNonNull(((OdfExporter) this.context).e1());
		return BitPacker.packSize((float) MathUtil.round(width, 3, 0), (float) MathUtil.round(height, 3, 0));
	}

	@Override
	public void c(j.PlacedPicture preferredlength)
	{
		((ContentRenderer) this.drawable).c(preferredlength);
	}

	public void setBounds(long sizeKey)
	{
		// The low 32 bits of the key hold x as float bits, and BitPacker.getY reads y; both become
		// overrides that replace the box positions.
		this.setX(Float.intBitsToFloat((int) sizeKey));
		this.setY(BitPacker.getY(sizeKey));
	}

	@Override
	public void d(ColorSurface colorStop)
	{
		((ContentRenderer) this.drawable).d(colorStop);
	}

	public void setY(float arg0)
	{
		// In the box role drawable holds a boxed Float for y, not a renderer.
		this.drawable = arg0;
	}

	public void setX(float arg0)
	{
		// In the box role styles holds a boxed Float for x.
		this.styles = arg0;
	}

	@Override
	public void e(DrawingSurface paragraphStyle)
	{
		((ContentRenderer) this.drawable).e(paragraphStyle);
	}

	public float getY()
	{
		// A stored override wins; otherwise the box's G() value is divided by 1000.
		return this.drawable != null ? ((Float) this.drawable).floatValue() : ((ContentBox) this.state).G() / 1000.0F;
	}

	public float getX()
	{
		return this.styles != null ? ((Float) this.styles).floatValue() : ((ContentBox) this.state).F() / 1000.0F;
	}

	public long getPosition()
	{
		// Packs the effective position, override or box, into one long in the form that setBounds
		// reads.
		return BitPacker.packPoint(this.getX(), this.getY());
	}

	@Override
	public void f(DrawingSurface paragraphStyle)
	{
		((ContentRenderer) this.drawable).f(paragraphStyle);
	}

	public float getHeight()
	{
		return ((ContentBox) this.state).B() / 1000.0F;
	}

	public FloatRect getBoundsRect()
	{
		// Position can come from overrides, but size always comes from the box.
		return new FloatRect(this.getX(), this.getY(), this.getWidth(), this.getHeight());
	}

	@Override
	public void g(TextSurface style)
	{
		((ContentRenderer) this.drawable).g(style);
	}

	@Override
	public void p()
	{
		this.H();
	}

	@Override
	public void j(TransformedSurface transform)
	{
		((ContentRenderer) this.drawable).j(transform);
	}

	@Override
	public void i()
	{
		((ContentRenderer) this.drawable).i();
	}

	@Override
	public void k()
	{
		((ContentRenderer) this.drawable).k();
	}

	@Override
	public void l(TextSurface monitor)
	{
		((ContentRenderer) this.drawable).l(monitor);
	}

	public void emit(j.SurfaceVisitor target)
	{
	}

	@Override
	public j.RecordedDrawing s()
	{
		// Returns the root group built by the recording constructor.
		return (j.DrawingGroup) this.state;
	}

	@Override
	public RenderResult h(w71 state)
	{
		return ((ContentRenderer) this.drawable).h(state);
	}

	@Override
	public void t()
	{
		((ContentRenderer) this.drawable).m();
		// Restores the renderer saved by M. Without an earlier M, map still holds the
		// constructor's shared default renderer, so that one is restored.
		this.drawable = (ContentRenderer) this.map;
	}

	@Override
	public void r()
	{
		// Makes the default renderer current without ending the one being replaced.
		this.drawable = this.getDefaultRenderer();
	}

	public DefaultRenderer getDefaultRenderer()
	{
		if (this.styles != null) {
			return (DefaultRenderer) this.styles;
		} else {
			// Each new default renderer adds its group under the root once, here. Later calls
			// reuse it until n() clears styles.
			j.RecordingRenderer renderer = new DefaultRenderer((RecordingContext) this.context);
			this.styles = renderer;
			((j.DrawingGroup) this.state).c((j.DrawingGroup) renderer.a_5);
			return (DefaultRenderer) this.styles;
		}
	}

	public static void exportSiblings(j.SurfaceVisitor target, ContentBox first)
	{
		for (ContentBox current = first; current != null;) {
			ContentBox replacement;
			// When t0 reports a replacement case, the owning container may substitute another box.
			if (BoxChecks.t0(current) != 0) {
				replacement = ((ReplacementContainer) current.M()).Y0(current);
			} else {
				replacement = current;
			}

			// A substitute is not exported at once: the loop restarts with it, so it is checked
			// again for further replacement.
			if (replacement != current) {
				current = replacement;
				continue;
			}

			ShapeExporter nestedSurface;
			// Boxes with p0() of 32 become drawing surfaces; all others become text surfaces.
			if (current.p0() != 32) {
				nestedSurface = new TextSurface(current);
			} else {
				nestedSurface = new DrawingSurface(current);
			}

			nestedSurface.emit(target);
			// The next box is read from the surface's context field after emit, so the walk ends
			// only when that field is null.
			current = (ContentBox) nestedSurface.context;
		}
	}

	public static void exportOutlines(j.SurfaceVisitor target, Iterable<TextContainerLayout> containers)
	{
		if (containers != null) {
			for (TextContainerLayout textContainer : containers) {
				// Containers for which K() holds, and those with l0() equal to 25604, are left out
				// entirely.
				if (!textContainer.K() && textContainer.l0() != 25604) {
					ShapeExporter textSurface = new ShapeExporter(textContainer.b);
					// The mapper collects the transform from container space to page space for
					// this surface.
					textSurface.text = new GradientMapper();
					// L() runs first whenever H() is false, before J() is read for the frame.
					if (!textContainer.H()) {
						textContainer.L();
					}

					FloatRect containerFrame = j.LayoutUnits.s0(textContainer.J().c);
					int textOrientation = textContainer.d.q;
					if (textOrientation == 1 || textOrientation == 3 || textOrientation == 5) {
						// Orientation 3 rotates by -90 and shifts down by the frame height; 1 and
						// 5 rotate by 90 and shift right by the width. For example, orientation 1
						// with a frame width of 100 gives rotate 90, translate (100, 0), then
						// translate to the frame origin.
						float pivot = textOrientation == 3 ? -90.0F : 90.0F;
						((GradientMapper) textSurface.text).rotate(pivot, 1);
						if (pivot > 0.0F) {
							((GradientMapper) textSurface.text).translate(containerFrame.width, 0.0F, 1);
						} else {
							((GradientMapper) textSurface.text).translate(0.0F, containerFrame.height, 1);
						}
					}

					((GradientMapper) textSurface.text).translate(containerFrame.x, containerFrame.y, 1);
					if (textContainer.l0() == 21537) {
						GradientMapper snapshot = (GradientMapper) textSurface.text;
						int verticalOrientation = textContainer.d.q;
						boolean vertical = verticalOrientation == 1 || verticalOrientation == 3 || verticalOrientation == 5;
						// Integer.MIN_VALUE marks an unset height, which is treated as 0.
						float height = textContainer.b() != Integer.MIN_VALUE ? (float) textContainer.b() / 1000.0F : 0.0F;
						if (!textContainer.H()) {
							textContainer.L();
						}

						FloatRect bboxStart = j.LayoutUnits.s0(textContainer.J().c);
						FloatRect bboxEnd = j.LayoutUnits.s0(textContainer.F().c);
						float adjH = 0.0F;
						float adjW = 0.0F;
						// For vertical text, both boxes are moved into page space and the
						// container's o and p values, in thousandths, widen the frame.
						if (vertical) {
							bboxStart = snapshot.transformRect(bboxStart);
							bboxEnd = snapshot.transformRect(bboxEnd);
							VerticalTextContainer verticalTextContainer = (VerticalTextContainer) textContainer;
							adjH = (float) verticalTextContainer.o / 1000.0F;
							adjW = (float) verticalTextContainer.p / 1000.0F;
						}

						float borderOffset = -0.4F;
						float outset = 0.8F;
						// Frame is x = end.x - start.x - adjH - 0.4, y = end.y - start.y + height
						// - 0.6, width = end.width + adjH + adjW + 0.8, height = end.height + 1.2.
						// For example, start (10, 20), end (10, 50, 200, 30) and height 0 give
						// (-0.4, 29.4, 200.8, 31.2).
						textSurface.map = new FloatRect(bboxEnd.x - bboxStart.x - adjH + borderOffset, bboxEnd.y - bboxStart.y + height - 0.6F, bboxEnd.width + adjH + adjW + outset, bboxEnd.height + 1.2F);
					}

					// f0 and b0 bracket the nested surfaces, so the target sees the container open
					// before its lines and close after them.
					target.f0(textSurface);
					textContainer.c.H();
					textContainer.b.H();
					TextFlowBox last = ((TextFlowBox) textContainer.c).Q0();
					TextFlowBox cursor = (TextFlowBox) textContainer.b;
					// The walk runs from the container's b box up to, but not including, the box
					// that Q0 gives for c.
					while (cursor != last) {
						ShapeExporter nestedSurface;
						long sizeKey = j.LayoutUnits.p(j.LayoutUnits.n1(cursor.b, cursor.c));
						switch (textContainer.l0()) {
						// For this container kind the whole content is one text surface, and
						// setting cursor to last ends the loop after it.
						case 21595:
							nestedSurface = new TextSurface(cursor);
							cursor = last;
							break;
						case 25604:
							// The outer test has already excluded 25604 before this loop.
							throw new IllegalStateException();
						default:
							TextFlowBox next;
							if (cursor.p0() == 32) {
								nestedSurface = new DrawingSurface(cursor);
								next = (TextFlowBox) cursor.a_5.a0();
							} else {
								nestedSurface = new TextSurface(cursor);
								next = (LineBox) ((RowBox) ((BlockBox) ((RowBox) ((LineBox) cursor).a_5).a_5).i_3).m;
							}
							// Both branches pass the next box through Q0 before comparing it with
							// last.
							cursor = next.Q0();
						}

						// The override makes the surface report the layout position computed
						// above, not the box's own position.
						nestedSurface.setBounds(sizeKey);
						nestedSurface.emit(target);
					}

					target.b0(textSurface);
				}
			}
		}
	}

	public void exportGroupShape(Shape shape)
	{
		OdfExporter exporter = (OdfExporter) this.context;
		// Opens draw:g; writeShapeStyle ends its start tag, and writeShapeElement writes the
		// matching end tag.
		exporter.i_3.E0("draw:g");
		this.writeShapeStyle(shape, shape.getPackedSize());
	}

	public void exportCustomShape(PictureShape ps)
	{
		OdfExporter shapeExporter = (OdfExporter) this.context;

		// This flag stays set while the custom shape is open; writeShapeElement clears it when it
		// writes the end tag.
		shapeExporter.E = true;

		EnhancedGeometryWriter draw = new EnhancedGeometryWriter(shapeExporter);

		// The frame is written first, so the draw:custom-shape start tag is complete before its
		// geometry child opens.
		this.writeFrame(ps, "draw:custom-shape");
		
		((OdfExporter) draw.e).W1 = OdfExportUtils.A((int) (ps.getCoordSize() >>> 32), (int) ps.getCoordSize());
		j.XmlStringWriter writer = (OdfXmlWriter) draw.b;
		writer.t("draw:enhanced-geometry");
		
		// Code 2 takes the D path; every other custom code reads its path through ShapePathReader
		// before c3 and Z2 write it.
		if (ps.getShapeCode() == 2) {
			draw.D(ps);
		} else {
			draw.d = ShapePathReader.d(ps);
			draw.c3(ps);
			draw.Z2(ps);
		}

		// Closes draw:enhanced-geometry, leaving the custom-shape element open.
		writer.l(false);
	}

	public void writeAnchorType(Shape shape)
	{
		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		String anchorType;
		// Inline shapes anchor as characters; shape type 1 with adjust mode 1 anchors to the page.
		if (shape.isInline()) {
			anchorType = "as-char";
		} else {
			if (!(shape.getShapeType() == 1 && shape.getAdjustMode() == 1)) {
				if (shape.M2() || shape.B4()
						|| shape instanceof PictureShape && needsCaptionFrame((PictureShape) shape)) {
					// Other shapes get a char anchor only when M2, B4 or a caption frame applies;
					// all remaining shapes get no anchor attribute.
					writer.H0("text:anchor-type", "char");
				}
				return;
			}
			anchorType = "page";
		}
		writer.H0("text:anchor-type", anchorType);
	}

	public void writeTransform(Shape shape, long sizeKey)
	{
		// Unrotated shapes get no transform; their position comes from svg:x and svg:y.
		if (!MathUtils.isZero(shape.getRotation())) {
			long sizeKey1 = shape.transformToRoot(BitPacker.packPoint((float) shape.getLeft(), (float) shape.getTop()));
			float W = Float.intBitsToFloat((int) sizeKey) / 2.0F;
			float H = BitPacker.getHeight(sizeKey) / 2.0F;
			
			String translateStart = ((OdfExporter) this.context).U0(-W);
			String rotateX = ((OdfExporter) this.context).U0(-H);
			// Rotation is in degrees and is negated and converted to radians; for example 90 gives
			// about -1.5708.
			String angle = j.InvariantFormat.H(-shape.getRotation() * Math.PI / 180.0D);
			String translateEnd = ((OdfExporter) this.context).U0(Float.intBitsToFloat((int) sizeKey1) + W);
			String rotateY = ((OdfExporter) this.context).U0(BitPacker.getY(sizeKey1) + H);
			((OdfExporter) this.context).i_3.H0("draw:transform", StringUtils.format("translate({0} {1}) rotate ({2}) translate({3} {4})",
	                translateStart, rotateX, angle, translateEnd, rotateY));
		}
	}

	public void writeShapeStyle(Shape shape, long sizeKey)
	{
		((OdfExporter) this.context).i_3.H0("draw:style-name", ((GraphicStyleNamer) this.styles).e());
		this.writeAnchorType(shape);
		this.writeTransform(shape, sizeKey);
		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		// Negative indexes are written as 0.
		writer.H0("draw:z-index", Integer.toString(shape.getIndex() < 0 ? 0 : shape.getIndex()));
		// Ends the start tag, so every attribute writer must run before this line.
		writer.E(">", false);
	}

	public void writeTextBoxSize(Shape shape)
	{
		if (isTextBox(shape)) {
			OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
			// Opens a draw:text-box child; writeShapeElement closes it with l(false) for text
			// boxes.
			writer.t("draw:text-box");
			AttributeStore attributes = shape.attributes;
			Object splitCellsProtection = attributes.get(190);
			// A minimum height is written only when attribute 190 is true, attribute 4132 is
			// present and the height is positive.
			if (splitCellsProtection != null
					&& ((Boolean) splitCellsProtection).booleanValue()
					&& attributes.get(4132) != null
					&& BitPacker.getHeight(shape.getPackedSize()) > 0.0F) {
				writer.M("fo:min-height", ((OdfExporter) this.context).U0(BitPacker.getHeight(shape.getPackedSize())));
			}

			// A zero or negative size is written as 0cm, in height and in width separately.
			if (BitPacker.getHeight(shape.getPackedSize()) <= 0.0F) {
				((OdfExporter) this.context).a1();
				writer.M("fo:min-height", "0cm");
			}

			if (Float.intBitsToFloat((int) shape.getPackedSize()) <= 0.0F) {
				((OdfExporter) this.context).a1();
				writer.M("fo:min-width", "0cm");
			}
		}
	}

	public void writeGraphicProperties(Shape shape)
	{
		AttributeStore set = shape.attributes;

		// Walks the store's parallel key and value arrays up to count and ignores null values.
		for (int i = 0; i < set.count; ++i) {
			int attributeId = set.keys[i];
			Object value = set.values[i];
			if (value != null) {
				switch (attributeId) {
				case 462:
					this.applyGraphicStyle(shape, value);
					break;
				case 464:
					((OdfExporter) this.context).V0(set, (Integer) value, true);
					break;
				case 465:
					((OdfExporter) this.context).V0(set, (Integer) value, false);
				}
			}
		}
	}

	public void writeEmbeddedObject(Shape ps)
	{
		// Shapes that are not pictures carry no embedded object.
		PictureShape shape0 = (PictureShape) ((ps instanceof PictureShape) ? ps : null);
		if (shape0 == null) {
			return;
		}
		if (shape0.B4()) {
			// Each OLE object bumps the exporter counter r, so the object and its replacement
			// image share the same number N in Object N.
			OdfObjectWriter draw = (OdfObjectWriter) this.map;
			++draw.a.r;
			OleObject obj = shape0.O4();
			// Clears the media type, target and package file left over from the previous object.
			draw.b = null;
			draw.c = null;
			draw.d = null;
			boolean linked = obj.P();
			String elementName = "draw:object-ole";
			writeObject: {
				if (!linked) {
					String oleObjName = StringUtils.format("Object {0}", draw.a.r);
					if (obj.V2() != null) {
						j.StructuredStorage ooxmlZipPackage = new j.StructuredStorage(obj.V2().b);
						// A stored EmbeddedOdf stream is unpacked into the output package as a
						// native object; otherwise the whole storage is copied as one OLE file.
						j.StorageStream odfEntry = ooxmlZipPackage.a().w("EmbeddedOdf");
						if (odfEntry != null) {
							OdfPackage odfPackage = new OdfPackage(odfEntry);
							OdfPackageFile xmlFile = ((OdfPackageFiles) odfPackage.b).b.get("/META-INF/manifest.xml");
							j.XmlElementReader manifestReader = new PackageXmlReader(xmlFile.b);
							// Reads the embedded manifest entry by entry to copy each listed part.
							while (manifestReader.q("manifest", 0)) {
								if (!"file-entry".equals(manifestReader.a())) {
									manifestReader.D();
								}
								String logicalPath = null;
								String mediaType = "";
								while (manifestReader.B()) {
									// Attribute names that OdfExporter's object writer maps to 0
									// give the media type, those mapped to 1 give the path, and
									// the rest are ignored.
									int kvChildrenType = OdfObjectWriter.e.a(manifestReader.a());
									switch (kvChildrenType) {
									case 0:
										mediaType = manifestReader.e();
										continue;
									case 1:
										logicalPath = manifestReader.e();
										continue;
									default:
										continue;
									}
								}
								if (logicalPath != null) {
									// The root entry "/" makes the object a directory, target
									// ./Object N. Other entries are copied under it, for example
									// content.xml becomes Object N/content.xml, and each is added
									// to the manifest.
									if (StringUtils.startsWith(mediaType, "application/vnd.oasis.opendocument.", 5) && "/".equals(logicalPath)) {
										draw.c = StringUtils.format("./{0}", oleObjName);
										draw.a.v.add(new OdfManifestEntry(mediaType, StringUtils.format("{0}/", oleObjName)));
										draw.b = mediaType;
									} else if (!StringUtils.endsWith(logicalPath, "manifest.xml", 5)) {
										String drawObjectTempPart = StringUtils.format("/{0}", logicalPath);
										String drawObjectPart = StringUtils.format("{0}{1}", oleObjName, drawObjectTempPart);
										OdfPackageFile tempFile = ((OdfPackageFiles) odfPackage.b).a(drawObjectTempPart);
										if (tempFile != null) {
											OdfPackageFiles targetPackage = (OdfPackageFiles) draw.a.f.b;
											OdfPackageFile targetFile = new OdfPackageFile(drawObjectPart, tempFile.b);
											targetPackage.b.put(targetFile.a, targetFile);
										}
										draw.a.v.add(new OdfManifestEntry(mediaType, drawObjectPart));
									}
								}
							}
							elementName = "draw:object";
						} else {
							ooxmlZipPackage.c((draw.d = new OdfPackageFile(oleObjName)).b);
						}
					} else {
						// Without native data there is nothing to store, so the labelled block is
						// left and no object element is written; the replacement image still
						// follows.
						if (obj.E1() == null) {
							break writeObject;
						}
						OleObject binary = shape0.O4();
						String progID = binary.D();
						OleNativeData type = binary.E1();
						HashMap<String, String> entries = LegacyOleStorage.a;
						j.StorageDirectory legacyObjectPackage = LegacyOleStorage.e(progID, type.d, "Package", true);
						new j.StructuredStorage(legacyObjectPackage).c((draw.d = new OdfPackageFile(oleObjName)).b);
					}

					if (draw.d != null) {
						String mediaType;
						// Objects stored from legacy native data are typed as octet-stream; the
						// others use the oleobject type.
						if (obj.E1() == null) {
							mediaType = "application/vnd.sun.star.oleobject";
						} else {
							mediaType = "application/octet-stream";
						}

						draw.a.v.add(new OdfManifestEntry(mediaType, oleObjName));
						((OdfPackageFiles) draw.a.f.b).b(draw.d);
						draw.c = oleObjName;
					}
				} else {
					// Linked objects point to their source path and store nothing in the package.
					draw.c = OdfExportUtils.q(obj.H(), draw.a.g.T, true);
				}

				String target = draw.c;
				String classId;
				if (shape0.O4() == null) {
					classId = null;
				} else {
					OleObject ole = shape0.O4();
					Guid uuid;
					if (ole.V2() == null) {
						uuid = new Guid(OleClassIds.a(ole.D()));
					} else {
						// A missing root info, or the same zero GUID, falls back to OleClassIds on
						// the ProgID, then on the name from OdfDrawingNames for the object's media
						// type.
						OleRootInfo htmlBody = OdfExportUtils.w(ole.V2().b);
						if (htmlBody == null) {
							uuid = new Guid("00000000-0000-0000-0000-000000000000");
						} else {
							uuid = htmlBody.c;
						}
						
						if ("00000000-0000-0000-0000-000000000000".equals(uuid.toString())) {
							uuid = new Guid(OleClassIds.a(ole.D()));
							if ("00000000-0000-0000-0000-000000000000".equals(uuid.toString())) {
								uuid = new Guid(OleClassIds.a(OdfDrawingNames.e(draw.b)));
							}
						}
					}

					// The class id is written in upper case.
					classId = uuid.toString().toUpperCase();
				}
				draw.a(elementName, target, classId);
			}

			ImageData replacementImage = shape0.getImageData();
			if (replacementImage.hasImageBytes()) {
				byte[] fileContent = replacementImage.getImageBytes();
				// The replacement image reuses counter N, so it lines up with its object.
				String localobjectName = StringUtils.format("ObjectReplacements/Object {0}", draw.a.r);
				OdfPackageFile tempFile = new OdfPackageFile(localobjectName);
				((OdfPackageFiles) draw.a.f.b).b.put(tempFile.a, tempFile);
				draw.a.v.add(new OdfManifestEntry("", localobjectName));
				tempFile.b.write(fileContent, 0, fileContent.length);
				draw.a("draw:image", localobjectName, null);
				// Marks the exporter once any replacement image has been embedded.
				draw.a.T1 = true;
			} else if (replacementImage.isLinked()) {
				draw.a("draw:image", OdfExportUtils.q(replacementImage.getSourcePath(), draw.a.g.T, true), null);
			}
			return;
		}

		// Non-OLE pictures are written by the picture writer when M2, an image or a preview
		// applies.
		if (shape0.M2() || shape0.hasImage() || shape0.hasPreview()) {
			((OdfPictureWriter) this.drawable).d("draw:image", shape0);
		}
	}

	public void writeShapeBody(Shape shape)
	{
		// Wrapping shapes get a first text pass with true before the normal pass.
		if (needsTextWrap(shape)) {
			((ShapeTextWriter) this.text).e(shape, true);
		}

		int shapeType = shape.getShapeCode();
		boolean exportedFrame = shapeType == 1 && (((PictureShape) shape).V4() == null || shape.children.isEmpty());
		// The normal text pass is skipped only for wrapped text frames that are not groups, lines,
		// ellipses or plain rectangles.
		if (shape instanceof ShapeGroup || shapeType == 20 || shapeType == 3 || exportedFrame || !isWrappedTextFrame(shape)) {
			((ShapeTextWriter) this.text).e(shape, false);
		}
	}

	public void writeShape(Shape shape)
	{
		// Opens the paragraph wrapper that writeShapeElement later closes with c() for the same
		// shapes.
		if (needsTextWrap(shape)) {
			((ShapeParagraphWriter) this.state).d();
		}

		// The test order must match writeShapeElement, so that each shape gets the end tag of the
		// element opened here.
		if (shape instanceof ShapeGroup) {
			this.exportGroupShape(shape);
		} else if (shape.getShapeCode() == 20) {
			this.writeLineShape((PictureShape) shape, "draw:line");
		} else if (isConnectorType(shape.getShapeCode())) {
			this.writeLineShape((PictureShape) shape, "draw:connector");
		} else if (isRectangle(shape)) {
			this.writeRectShape((PictureShape) shape, "draw:rect");
		} else if (shape.getShapeCode() == 3) {
			this.writeRectShape((PictureShape) shape, "draw:ellipse");
		} else if (isCustomShape(shape)) {
			this.exportCustomShape((PictureShape) shape);
		} else if (!isWrappedTextFrame(shape)) {
			this.writeLinkedFrame(shape);
		}

		// These two run after the shape element opens, so the text box and the object become its
		// children.
		this.writeTextBoxSize(shape);
		this.writeEmbeddedObject(shape);
	}

	public void writeLinkedFrame(Shape shape)
	{
		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		if (isHyperlinked(shape)) {
			// The link is opened and its start tag ended before the frame, so the frame sits
			// inside draw:a; writeShapeElement writes the frame end tag, then the draw:a end tag.
			writer.E0("draw:a");
			writer.H0("xlink:type", "simple");
			writer.H0("xlink:href", shape.getTextLink());
			writer.H0("office:target-frame-name", shape.getLinkTarget());
			writer.E(">", false);
		}

		this.writeFrame(shape, "draw:frame");
	}

	public void writeRectShape(PictureShape ps, String local)
	{
		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		writer.E0(local);
		String y;
		// Unrotated shapes use their root-space position. Rotated ones get 0cm, and writeTransform
		// places them.
		if (MathUtils.isZero(ps.getRotation())) {
			long sizeKey = ps.transformToRoot(BitPacker.packPoint((float) ps.getLeft(), (float) ps.getTop()));
			writer.H0("svg:x", ((OdfExporter) this.context).U0(Float.intBitsToFloat((int) sizeKey)));
			y = ((OdfExporter) this.context).U0(BitPacker.getY(sizeKey));
		} else {
			((OdfExporter) this.context).a1();
			y = "0cm";
			writer.H0("svg:x", "0cm");
			((OdfExporter) this.context).a1();
		}

		writer.H0("svg:y", y);
		double width = clampWidth(ps, Float.intBitsToFloat((int) ps.getPackedSize()));
		double height = clampWidth(ps, BitPacker.getHeight(ps.getPackedSize()));
		writer.H0("svg:width", ((OdfExporter) this.context).U0(width));
		writer.H0("svg:height", ((OdfExporter) this.context).U0(height));
		// The clamped size is passed on, so the rotation centre uses the clamped half sizes.
		this.writeShapeStyle(ps, BitPacker.packSize((float) width, (float) height));
	}

	public void writeLineShape(PictureShape ps, String local)
	{
		long sizeKey = ps.transformToRoot(BitPacker.packPoint((float) ps.getLeft(), (float) ps.getTop()));
		double x1 = Float.intBitsToFloat((int) sizeKey);
		double x2 = Float.intBitsToFloat((int) sizeKey);
		double y1 = BitPacker.getY(sizeKey);
		double y2 = BitPacker.getY(sizeKey);
		double width = clampWidth(ps, Float.intBitsToFloat((int) ps.getPackedSize()));
		double height = clampWidth(ps, BitPacker.getHeight(ps.getPackedSize()));
		// n2() picks the diagonal. With root position (1, 2) and size (3, 4): case 1 gives (4, 2)
		// to (1, 6), case 2 gives (1, 6) to (4, 2), case 3 gives (4, 6) to (1, 2), and the default
		// gives (1, 2) to (4, 6).
		switch (ps.n2()) {
		case 1:
			x1 += width;
			y2 += height;
			break;
		case 2:
			x2 += width;
			y1 += height;
			break;
		case 3:
			x1 += width;
			y1 += height;
			break;
		default:
			x2 += width;
			y2 += height;
		}

		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		writer.E0(local);
		int arrowStyle = ps.getTypeCode();
		j.StringSwitch lineTypes = OdfDrawingNames.a;
		String drawType = null;
		// Type 0 writes line and type 2 writes curve; any other type passes a null draw:type.
		switch (arrowStyle) {
		case 0:
			drawType = "line";
			break;
		case 2:
			drawType = "curve";
		}

		writer.H0("draw:type", drawType);
		writer.H0("svg:x1", ((OdfExporter) this.context).U0(x1));
		writer.H0("svg:y1", ((OdfExporter) this.context).U0(y1));
		writer.H0("svg:x2", ((OdfExporter) this.context).U0(x2));
		writer.H0("svg:y2", ((OdfExporter) this.context).U0(y2));
		this.writeShapeStyle(ps, BitPacker.packSize((float) width, (float) height));
	}

	public int writeShapeElement(Shape shape)
	{
		// Uses the same skip test as exportShapeShape, so end tags are written only for shapes
		// that were opened.
		if (this.shouldSkip(shape)) {
			return 0;
		}
		// End tags are written only in the mode where writeShape ran, so the body and
		// graphic-property passes produce no end tags.
		if (!((OdfExporter) this.context).c1() && ((OdfExporter) this.context).j_3 != 5) {
			OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
			if (isTextBox(shape)) {
				// Closes the draw:text-box that writeTextBoxSize opened.
				writer.l(false);
			}

			// Title and description are written just before the shape's end tag, inside the
			// element.
			if (PatternUtils.isNotEmpty(shape.getTitle())) {
				String title = shape.getTitle();
				writer.t("svg:title");
				writer.e(title);
				writer.l(false);
			}

			if (PatternUtils.isNotEmpty(shape.getDescription())) {
				String desc = shape.getDescription();
				writer.t("svg:desc");
				writer.e(desc);
				writer.l(false);
			}

			if (shape instanceof ShapeGroup) {
				writer.D0("draw:g");
			} else if (shape.getShapeCode() == 20) {
				writer.D0("draw:line");
			} else if (isConnectorType(shape.getShapeCode())) {
				writer.D0("draw:connector");
			} else if (isRectangle(shape)) {
				writer.D0("draw:rect");
			} else if (shape.getShapeCode() == 3) {
				writer.D0("draw:ellipse");
			} else if (isCustomShape(shape)) {
				// Clears the flag that exportCustomShape set.
				writer.D0("draw:custom-shape");
				((OdfExporter) this.context).E = false;
			} else if (!isWrappedTextFrame(shape)) {
				writer.D0("draw:frame");
				if (isHyperlinked(shape)) {
					writer.D0("draw:a");
				}
			}

			// This mirrors the ShapeParagraphWriter.d() call in writeShape for the same shapes.
			if (needsTextWrap(shape)) {
				((ShapeParagraphWriter) this.state).c();
			}
		}
		// Always returns 0.
		return 0;
	}

	public int exportShapeShape(Shape ps)
	{
		// A script frame is written as a text:script element and returns 1, with no shape output.
		if (this.writeScript(ps)) {
			return 1;
		}

		if (this.shouldSkip(ps)) {
			return 0;
		}

		// The exporter mode picks one of three passes: text body, graphic properties only, or full
		// shape elements.
		if (((OdfExporter) this.context).c1()) {
			this.writeShapeBody(ps);
		} else if (((OdfExporter) this.context).j_3 == 5) {
			this.writeGraphicProperties(ps);
		} else {
			this.writeShape(ps);
		}

		// Custom-shape text lines are exported in every pass for shapes that were not skipped.
		this.writeTextLines(ps);
		return 0;
	}

	public void writeFrame(Shape ps, String element)
	{
		OdfXmlWriter writer = ((OdfExporter) this.context).i_3;
		boolean cropped = !MathUtils.isZero(ps.getRotation());
		PictureShape picture = (PictureShape) (ps instanceof PictureShape ? ps : null);
		boolean unrotated = MathUtils.isZero(ps.getRotation());
		// The T4 offset applies only to unrotated pictures for which U4 holds; it moves the frame
		// left and up and widens it on both sides.
		boolean jigsawPiece = picture != null && picture.U4() && unrotated;
		double shadowWidth = 0.0D;
		if (jigsawPiece) {
			shadowWidth = picture.T4();
		}

		writer.E0(element);
		String y;
		if (cropped) {
			((OdfExporter) this.context).a1();
			writer.H0("svg:x", "0cm");
			((OdfExporter) this.context).a1();
			y = "0cm";
		} else {
			long sizeKey = ps.transformToRoot(BitPacker.packPoint((float) ps.getLeft(), (float) ps.getTop()));
			writer.H0("svg:x", ((OdfExporter) this.context).U0(Float.intBitsToFloat((int) sizeKey) - shadowWidth));
			double realY = BitPacker.getY(sizeKey) - shadowWidth;
			// When attribute 914 equals 3, the y position is negated.
			boolean flipped = ps.attributes.contains(914) && ((Integer) ps.attributes.get(914)).intValue() == 3;
			if (flipped) {
				realY = -realY;
			}

			y = ((OdfExporter) this.context).U0(realY);
		}

		writer.H0("svg:y", y);
		double angle = ps.getRotation();
		long sizeKey2;
		// Near 90 or 270 degrees, a shape inside a group takes its size from the layout ancestor,
		// scaled by that ancestor's coordinate size. For example, an ancestor width of 200, a low
		// coordinate value of 1000 and an own height of 50 give a width of 10.
		if (angle >= 45.0D && angle < 135.0D || angle >= 225.0D && angle < 315.0D) {
			Shape siblingNode = ps.findFirstLayoutAncestor();
			if (ps != siblingNode && siblingNode.hasGroupShape()) {
				double ownG2 = ps.getHeight();
				float desiredWidth = (float) (siblingNode.getWidth() * ownG2 / (int) siblingNode.getCoordSize());
				double ownQ2 = ps.getWidth();
				sizeKey2 = BitPacker.packSize(desiredWidth, (float) (siblingNode.getHeight() * ownQ2 / (int) (siblingNode.getCoordSize() >>> 32)));
			} else {
				sizeKey2 = ps.getPackedSize();
			}
		} else {
			sizeKey2 = ps.getPackedSize();
		}

		// A width or height is written only when it is positive.
		if (Float.intBitsToFloat((int) sizeKey2) > 0.0F) {
			writer.H0("svg:width", this.formatLength(shadowWidth, (double) Float.intBitsToFloat((int) sizeKey2)));
		}

		float height = BitPacker.getHeight(sizeKey2);
		// Attribute 1985 set, 1989 equal to 0 and a top-level picture together scale the height by
		// 0.01.
		if (ps.getRawAttribute(1985) != null && ((Integer) ps.getRawAttribute(1985)).intValue() != 0 && ((Integer) ps.getAttribute(1989)).intValue() == 0 && ((PictureShape) (ps instanceof PictureShape ? ps : null)).isTopLevel()) {
			height *= 0.01F;
		}

		if (height > 0.0F) {
			writer.H0("svg:height", this.formatLength(shadowWidth, (double) height));
		}

		this.writeShapeStyle(ps, this.packSize(Float.intBitsToFloat((int) sizeKey2), height));
	}

	public String formatLength(double value, double current)
	{
		// A zero length is written as 0cm, whatever the offset. Otherwise the offset is added on
		// both sides; for example 1.5 and 10 give 13.
		if (MathUtils.isZero(current)) {
			((OdfExporter) this.context).a1();
			return "0cm";
		} else {
			return ((OdfExporter) this.context).U0(value * 2.0D + current);
		}
	}

	public void assignShapeId(Shape ps, int shapeId)
	{
		// Attribute 128 is always dropped. Attribute 138 is dropped when the shape id and K3()
		// fall in different 1024 blocks, for example 1025 and 2050, or when another shape already
		// holds this id.
		ps.removeAttribute(128);
		int firstShapeGroup = ps.getShapeId() / 1024;
		int secondShapeGroup = ps.K3() / 1024;
		if (firstShapeGroup != secondShapeGroup) {
			ps.removeAttribute(138);
		}

		if (((HashMap) this.drawable).containsKey(ps.getShapeId())) {
			ps.removeAttribute(138);
		}

		// The first shape with a given id is recorded, but only when it has a parent.
		if (!((HashMap) this.drawable).containsKey(ps.getShapeId()) && ps.getParent() != null) {
			((HashMap) this.drawable).put(ps.getShapeId(), ps);
		}

		// Stores the new id on the shape and registers the shape in the table under that id.
		ps.attributes.set(4124, Integer.valueOf(shapeId));
		((ShapeIdTable) this.context).n.m(shapeId, ps, false);
	}

	public int generateUniqueId()
	{
		int uniqueShapeIdProtection;
		do {
			// Masking keeps the id positive; the loop repeats until the id is non-zero and unused,
			// then records it in the set that assignCommentId shares.
			uniqueShapeIdProtection = Guid.newGuid().hashCode() & 0x7fffffff;
		} while (uniqueShapeIdProtection == 0 || this.commentIds.contains(Integer.valueOf(uniqueShapeIdProtection)));

		this.commentIds.add(Integer.valueOf(uniqueShapeIdProtection));
		return uniqueShapeIdProtection;
	}

	public int assignCommentId(Annotation csProtection)
	{
		int shapeId = csProtection.getLastParagraph().paraId;
		// A zero id is replaced by a random one that no id given out by the comment parts has. The
		// loop only ends once a free id has been found and recorded.
		if (shapeId == 0) {
			while (true) {
				shapeId = Guid.newGuid().hashCode() & 0x7fffffff;
				if (shapeId != 0) {
					java.util.HashSet<Integer> usedIds = this.commentIds;
					if (!usedIds.contains(shapeId)) {
						usedIds.add(shapeId);
						break;
					}
				}
			}
		}

		((AbstractDocxExporter) this.context).paraIdMap.put(csProtection.getLastParagraph(), shapeId, false);
		((IntHashMap) this.map).put(csProtection.width, shapeId);
		return shapeId;
	}

	public void writeCommentExtensible(Annotation comment)
	{
		// Only written when the commentsExtensible part exists.
		if (this.drawable != null) {
			DateValue date = comment.fillColor;
			DateValue emptyDate = DateValue.minValue;
			// An element is written only when there is a real date or the placeholder flag is set.
			if (!Objects.equals(date, emptyDate) || comment.intelligentPlaceholder) {
				((XmlWriter) this.drawable).startElement("w16cex:commentExtensible");
				XmlWriter writer = (XmlWriter) this.drawable;
				int durableId = comment.durableId;
				char[] chars = HexDigits.a;
				writer.writeAttribute("w16cex:durableId", j.InvariantFormat.s(durableId));
				if (!Objects.equals(comment.fillColor, emptyDate)) {
					((XmlWriter) this.drawable).writeDate("w16cex:dateUtc", comment.fillColor);
				}
				if (comment.intelligentPlaceholder) {
					((XmlWriter) this.drawable).writeAttribute("w16cex:intelligentPlaceholder", "1");
				}
				((XmlWriter) this.drawable).endElement(false);
			}
		}
	}

	public void writeCommentId(Annotation comment, int paraId)
	{
		XmlWriter writer = (XmlWriter) this.styles;
		if (writer == null) {
			return;
		}
		writer.startElement("w16cid:commentId");
		XmlWriter idWriter = (XmlWriter) this.styles;
		char[] chars = HexDigits.a;
		idWriter.writeAttribute("w16cid:paraId", j.InvariantFormat.s(paraId));
		// A zero durable id is generated here and stored on the comment. writeCommentExtensible
		// writes the durable id as it stands, so calling this method first lets both parts carry
		// the same value.
		if (comment.durableId == 0) {
			comment.durableId = this.generateUniqueId();
		}
		((XmlWriter) this.styles).writeAttribute("w16cid:durableId", j.InvariantFormat.s(comment.durableId));
		((XmlWriter) this.styles).endElement(false);
	}

	public void writeCommentEx(Annotation comment, int paraId)
	{
		XmlWriter writer = (XmlWriter) this.text;
		if (writer == null) {
			return;
		}
		writer.startElement("w15:commentEx");
		XmlWriter exWriter = (XmlWriter) this.text;
		char[] chars = HexDigits.a;
		exWriter.writeAttribute("w15:paraId", j.InvariantFormat.s(paraId));
		int parentIndex = comment.sortOrder;
		// A sortOrder of -1, or one with no recorded paragraph id, writes no parent attribute.
		if (parentIndex != -1 && ((IntHashMap) this.map).containsKey(parentIndex)) {
			((XmlWriter) this.text).writeAttribute("w15:paraIdParent", j.InvariantFormat.s(((IntHashMap) this.map).get(comment.sortOrder)));
		}
		((XmlWriter) this.text).writeAttribute("w15:done", comment.done ? "1" : "0");
		((XmlWriter) this.text).endElement(false);
	}

	public void closeWriters()
	{
		((XmlWriter) this.state).close();
		if (this.text != null) {
			((XmlWriter) this.text).close();
		}
		if (this.styles != null) {
			((XmlWriter) this.styles).close();
		}
		if (this.drawable != null) {
			((XmlWriter) this.drawable).close();
		}
	}

	public void appendCharacters(TextChar text)
	{
		// The first character of an empty run records its start position in context.
		if (!this.hasPendingText()) {
			this.context = text.d();
		}

		// Only characters for which b() is 0 are added, each with its run's properties, or empty
		// properties for nodes that are not styled runs.
		if (text.b() == 0) {
			this.getTextBuffer().append(text.k());
			FormatSpanCollector styleWriter = this.getOrCreateStyleWriter();
			char character = text.k();
			DocNode node = text.a();
			RunElement run = (StyledRun) (node instanceof StyledRun ? node : null);
			styleWriter.x(character, run != null ? run.runProperties : new ConfigValues());
		}
	}

	public void resetState()
	{
		// styles is created alongside text in appendCharacters, but absorb can create text
		// without styles, so styles is checked on its own.
		if (this.text != null) {
			((StringBuilder) this.text).setLength(0);
			if (this.styles != null) {
				((FormatSpanCollector) this.styles).c();
			}
		}

		// context, state, drawable and map all return to the shared TextPosition.d.
		TextPosition empty = TextPosition.d;
		this.context = empty;
		this.state = empty;
		this.drawable = empty;
		this.map = empty;
	}

	public void absorb(ShapeExporter other)
	{
		// A donor with nothing pending is left unchanged and contributes nothing.
		if (!other.hasPendingText()) {
			return;
		}

		// The receiver keeps its own start unless it was empty, but always takes the donor's end,
		// so the merged run spans both.
		if (!this.hasPendingText()) {
			this.context = (TextPosition) other.context;
		}

		this.state = (TextPosition) other.state;
		StringBuilder textBufferReceiver = this.getTextBuffer();
		String textBufferDonor = other.getText();
		if (textBufferDonor != null) {
			textBufferReceiver.append(textBufferDonor);
		}

		// Spans are copied one by one into the receiver's collector, which is created if needed.
		for (int i = 0; i < other.getTextStyle().a.length; ++i) {
			FormatSpanCollector styleWriter = this.getOrCreateStyleWriter();
			FormatSpan ruleDonor = other.getTextStyle().e(i);
			ListUtils.addItem(styleWriter.b, ruleDonor);
		}

		// The donor is cleared, so its text is moved rather than copied.
		other.resetState();
	}

	public void writeTextLines(Shape shape)
	{
		PictureShape ps = (PictureShape) (shape instanceof PictureShape ? shape : null);
		// Only custom pictures for which W4().e(241) is true and whose W4().c() text is non-empty
		// get text lines.
		if (!(ps != null && isCustomShape(shape) && ((Boolean) ps.W4().e(241)).booleanValue() && PatternUtils.isNotEmpty(ps.W4().c()))) {
			return;
		}
		// The -1 limit keeps empty lines, including a trailing one: "a\n\nb\n" gives four
		// paragraphs, "a", "", "b" and "".
		String[] lines = ((PictureShape) shape).W4().c().split("\n", -1);

		for (String line : lines) {
			// Each line becomes a paragraph with the shape as pending parent and one run, then the
			// exporter visits it.
			SiblingNode lineNode = new SiblingNode(((OdfExporter) this.context).g.a);
			lineNode.pendingParent = shape != null ? shape : lineNode.getDocument().getLastSection();
			lineNode.appendChild(new StyledRun(((OdfExporter) this.context).g.a, line));
			lineNode.accept((OdfExporter) this.context);
		}
	}

	public void writeStyleName(String name)
	{
		// Stores the name in the attribute store held in map.
		PartAttributes.I((AttributeStore) this.map, 16777216, 10, name);
	}

	public boolean writeScript(Shape shape)
	{
		if (!this.isScriptFrame(shape)) {
			return false;
		} else {
			OdfXmlWriter xw = ((OdfExporter) this.context).i_3;
			// The script body is attribute 910 of the picture, written as text between the start
			// and end tags.
			xw.E0("text:script");
			xw.H0("script:language", "JavaScript");
			xw.E(">", false);
			xw.e((String) ((PictureShape) shape).getAttribute(910));
			xw.D0("text:script");
			return true;
		}
	}

	public void applyGraphicStyle(Shape shape, Object attrValue)
	{
		int value = ((Integer) attrValue).intValue();
		OdfAutoStyle key = OdfDrawingNames.g(shape, ((OdfExporter) this.context).G.c());
		// The automatic style is added only for a non-zero value whose key is not already
		// registered, so repeated shapes do not add it twice.
		if (value != 0
				&& value != 0
				&& ((OdfExporter) this.context).G.b(key.a, null, false, false) == null) {
			((OdfExporter) this.context).G.f(key, false, false);
		}
	}

	public void registerShape(Shape shape, boolean first)
	{
		// The first flag chooses which of the two shape lists receives the shape.
		ListUtils.addItem((ArrayList) (first ? this.text : this.state), shape);
		if (shape.attributes.get(4156) != null) {
			ListUtils.addItem((ArrayList) this.styles, shape);
		}

		if (shape.B4()) {
			OleObject obj = ((PictureShape) shape).O4();
			OleId oleIdProtection = obj.H2();
			if (oleIdProtection != null) {
				// A taken OLE id is raised until it is free, and the new value is stored on the
				// object; for example, with 5 and 6 taken, 5 becomes 7. It is then reserved with a
				// null value.
				while (((HashMap) this.map).containsKey(Integer.valueOf(oleIdProtection.a))) {
					++oleIdProtection.a;
				}

				((HashMap) this.map).put(Integer.valueOf(oleIdProtection.a), null);
			}
		}
	}

	/**
	 * Each field's type depends on the constructor used. A method called in another role's state
	 * fails its cast with ClassCastException.
	 */
	public java.lang.Object context, state, text, styles, drawable, map;
	/** The durable and paragraph ids the comment parts have given out. */
	private final java.util.HashSet<Integer> commentIds = new java.util.HashSet<>();
}
