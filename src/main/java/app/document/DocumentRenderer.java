/*
 * Writes shapes to an exporter. writeElement lays out the shape and opens a link around it when
 * the shape has a label and the font table accepts the link. A shape of placement 3 and type 3
 * whose parent has no list nodes first writes that parent's section border as a separator. A shape
 * with a chart extension goes out as picture bytes with bounds; any other shape goes through
 * primaryData's image extraction and is written only when that yields a result. The link is closed
 * last, and the constructor bundles the image provider with its option into primaryData and the
 * fonts with the vector flag into secondaryData.
 */
package app.document;

import app.core.BitPacker;
import app.core.BufferedByteSource;
import app.core.Painter;
import app.core.DefaultOptions;
import app.core.FontLookup;
import app.core.FontTable;
import app.core.GraphicsState;
import app.core.LayoutRunner;
import app.core.NameMap;
import app.core.ParagraphPainter;
import app.core.PatternUtils;
import app.core.FloatRect;
import app.core.PageInfo;
import app.core.TableStyle;
import java.util.Objects;

public final class DocumentRenderer {
    public BaseExporter writer;
    public TableStyle fontTable;
    public ShapeResolver fallback;
    public RenderData primaryData;
    public RenderData secondaryData;
    public ShapeResolver paragraphStyle;
    public SiblingNode lastStyle;

    public final void writeElement(Shape shape) {
        boolean linkStarted;
        boolean isPicType;
        shape.requestLayout();
        if (shape.getNodeType() != 18) {
            shape.getNodeType();
        }

        // The link counts as started only when beginLink returns true, and that same flag decides
        // the endLink at the end, so the two calls pair.
        linkStarted = PatternUtils.hasText(shape.getLabel());
        if (linkStarted) {
            linkStarted = this.fontTable.beginLink(shape.getLabel(), shape.getDescription(), shape.getTextLink(), false, false);
        }

        if (shape.getPlacement() == 3) {
            isPicType = true;
        } else {
            isPicType = false;
        }

        // lastStyle remembers the parent whose separator was written last, so consecutive shapes
        // under the same parent emit only one separator.
        if (isPicType && shape.getShapeType() == 3) {
            SiblingNode sibling = (SiblingNode) shape.getParent();
            if (sibling.getListHelper().getNodes().size() == 0) {
                SiblingNode last = this.lastStyle;
                if (last == null || last != sibling) {
                    this.writer.writeSeparator(sibling.getSectionHelper().getSettings().getBorder());
                    this.lastStyle = sibling;
                }
            }
        }

        // Only a chart extension selects byte output; otherwise fallback must be present for image
        // extraction, and a null fallback throws.
        boolean useLinkedData = false;
        PictureShape pictureShape = PictureShape.class.isInstance(shape) ? (PictureShape)shape : null;
        if (shape.hasChartExtension()) {
            useLinkedData = true;
        } else {
            int typeCode = shape.getShapeCode();
            if (typeCode != 75 && typeCode == 202) {
                Objects.requireNonNull(this.fallback);
            }
            Objects.requireNonNull(this.fallback);
            useLinkedData = false;
        }

        if (useLinkedData) {
            RenderData d = this.secondaryData;
            // The painter is set up from secondaryData: its vector flag, with text drawing on,
            // clipping off and fonts embedded.
            ParagraphPainter paragraphPainter = new ParagraphPainter((FontLookup)d.first);
            paragraphPainter.vectorOutput = d.flag;
            paragraphPainter.drawText = true;
            paragraphPainter.clipToBounds = false;

            byte[] pictureData = null;
            RenderData emfResult = null;
            paragraphPainter.embedFonts = true;

            if (shape.hasChartExtension()) {
                if (shape.hasChartExtension()) {
                    ChartNode os = (ChartNode)shape.content;
                    // The embedded part is looked up in the chart's extension list under a
                    // fixed key.
                    ChartStyle part = (ChartStyle)((core.ExtensionList)os.chart.getExtensionData().extensions).find("{96DAC541-7B7A-43D3-8B79-37D633B846F1}");
                    // The embedded part's bytes become the picture data, with bounds taken from
                    // the shape's geometry.
                    pictureData = part.data.toByteArray();
                }
                ShapeGeometry geometry = new ShapeGeometry(shape);
                emfResult = new RenderData(pictureData, geometry.bounds, true);
            } else {
                // Draw the shape into an in-memory buffer
                BufferedByteSource s = new BufferedByteSource(0);
                try {
                    Painter cellPainter = new LayoutRunner(
                            s,
                            paragraphPainter,
                            (FontTable)d.second,
                            new DefaultOptions(false)
                    );
                    // The extent is made from the packed size: its low 32 bits reinterpreted as a
                    // float, and BitPacker.highFloat of the same value.
                    PageInfo extent = new PageInfo(
                            Float.intBitsToFloat((int)shape.getSizeOrDefault()),
                            BitPacker.highFloat(shape.getSizeOrDefault())
                    );
                    // Page state is saved before drawing and restored after. popExtent and
                    // endDocument must run before the buffer is read.
                    GraphicsState page = new GraphicsState();
                    cellPainter.beginDocument();
                    cellPainter.pushExtent(extent);
                    cellPainter.context.stack.push(page);

                    ShapeGeometry geometry = new ShapeGeometry(shape);
                    // Fill type 0 is drawn through IndexTable, and any other fill type through
                    // OutlineBuilder.
                    if (shape.fillType == 0) {
                        cellPainter.draw(IndexTable.createDrawing(geometry));
                    } else {
                        cellPainter.draw(OutlineBuilder.createDrawing(geometry));
                    }

                    cellPainter.context.stack.pop();
                    cellPainter.popExtent(extent);
                    cellPainter.endDocument();

                    emfResult = new RenderData(s.toByteArray(), geometry.bounds, false);
                } finally {
                    s.close();
                }
            }

            this.writer.writeBytes(shape, (byte[])emfResult.first, (FloatRect)emfResult.second, emfResult.flag);
        } else {
            // When extraction returns null, nothing is written for this shape.
            ImageResult imgResult = this.primaryData.extractImage(shape, this.fallback);
            if (imgResult != null) {
                this.writer.writeImage(shape,
                        linkStarted,
                        (String)imgResult.name,
                        imgResult.data,
                        (FloatRect)imgResult.bounds,
                        (GraphicsState)imgResult.state);
            }
        }

        if (linkStarted) {
            this.fontTable.endLink();
        }
    }

    public DocumentRenderer(
            BaseExporter renderer,
            TableStyle textStyle,
            ShapeResolver fallbackRenderer,
            ImageProvider imageProvider,
            FontLookup seqFonts,
            FontTable fontTable,
            boolean docBaseType,
            boolean imageOption,
            boolean vectorOutput) {
        this.writer = renderer;
        this.fontTable = textStyle;
        this.fallback = fallbackRenderer;
        this.primaryData = new RenderData(imageProvider, imageOption);
        this.secondaryData = new RenderData(vectorOutput, seqFonts, fontTable);
    }
}
