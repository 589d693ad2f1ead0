/*
 * Every exporter method that ExportHandler overrides from BaseExporter has the same one-line body:
 * it throws the exception that unsupported() builds. Subclasses such as EmptyHandler declare
 * nothing, so they inherit these throwing bodies unchanged. The message names the concrete class,
 * so a misplaced call on an EmptyHandler fails with "EmptyHandler is a tag handler, not an
 * exporter". BaseExporter methods that are not overridden here keep their inherited behaviour.
 */
package app.document;

import app.core.Block;
import app.core.DerSequence;
import app.core.GraphicsState;
import app.core.RecordWriter;
import app.core.FloatRect;
import app.core.StyleSourceBase;

/**
 * Stands for the markup tag handlers that BaseExporter.createHandler makes (SimpleHandler,
 * ConnectedHandler, EmptyHandler). Nothing in the library creates or calls them as exporters, so
 * each exporter method throws, naming the handler.
 */
public abstract class ExportHandler extends BaseExporter {
    /** The mode is not kept by BaseExporter; handlers pass 0. */
    protected ExportHandler() {
        // Java requires the BaseExporter constructor to run first. The fixed 0 means every handler
        // is built in the same mode, whatever tag it was made for.
        super(0);
    }

    /**
     * Returns the exception rather than throwing it, so each override can read "throw
     * unsupported()". That compiles for methods returning int, boolean or objects without a dead
     * return statement.
     */
    private UnsupportedOperationException unsupported() {
        // getClass() is resolved at run time, so the name is that of the subclass, not
        // ExportHandler. A new exception is made on each call, so its stack trace starts at the
        // method that was actually called.
        return new UnsupportedOperationException(getClass().getSimpleName() + " is a tag handler, not an exporter");
    }

    /**
     * No override below reads or checks its arguments before throwing. A null source or a negative
     * count fails exactly like valid input, and no argument is changed.
     */
    @Override public void moveNodes(RangeSpec source, RangeSpec target, int count) { throw unsupported(); }
    @Override public void writeMetadata(ExportContext context, Metadata metadata) { throw unsupported(); }
    @Override public void writeAnnotation(Annotation annotation) { throw unsupported(); }
    @Override public int getSectionIndex(NoteNode fieldBlock) { throw unsupported(); }
    @Override public void writeText(String text, StyleSourceBase source) { throw unsupported(); }
    @Override public int getNodeCount(PositionRef position) { throw unsupported(); }
    @Override public boolean tryRenderNode(PositionRef position, boolean isNewSource) { throw unsupported(); }
    @Override public void visitBlock(FontSettings fontSettings) { throw unsupported(); }
    @Override public boolean hasNextRun(RunTable runs) { throw unsupported(); }
    @Override public void writeStream(Token token) { throw unsupported(); }
    /**
     * Throws before any border is applied, so the caller's tableBlock array is left as it was and
     * no array is returned.
     */
    @Override public Block[] applyBorders(Block[] tableBlock, float f, BorderSet borderSet, Borders borders, int backgroundColor) { throw unsupported(); }
    @Override public char charAt(TextSource source, int index) { throw unsupported(); }
    @Override public int getColumnCount(MarkerNode node) { throw unsupported(); }
    @Override public int getStyleCount() { throw unsupported(); }
    @Override public int getIndent(RowNode level) { throw unsupported(); }
    @Override public boolean hasContent() { throw unsupported(); }
    @Override public void beginSection() { throw unsupported(); }
    @Override public void endSection() { throw unsupported(); }
    @Override public void visitShape(StructuredTag shapeContainer) { throw unsupported(); }
    @Override public void startRow() { throw unsupported(); }
    @Override public void writeParagraph(ParagraphWriter writer, AttributeReader reader) { throw unsupported(); }
    @Override public void finishRow() { throw unsupported(); }
    @Override public boolean isCompatible(SiblingNode node, RunContext runContext) { throw unsupported(); }
    @Override public boolean isClipped() { throw unsupported(); }
    @Override public int getLineHeight(RowNode level) { throw unsupported(); }
    /**
     * A caller waiting for a SaveResult gets the exception, never null or a partial result.
     */
    @Override public SaveResult build() { throw unsupported(); }
    @Override public int getAttributeCount(IntValueNode value) { throw unsupported(); }
    @Override public int getOffsetAt(TextSource source, int index) { throw unsupported(); }
    @Override public FloatRect scaleRect(FloatRect src, float factor) { throw unsupported(); }
    @Override public DocumentNode createRoot() { throw unsupported(); }
    @Override public int getCellIndex(SiblingNode node) { throw unsupported(); }
    @Override public int getRowIndex(SiblingNode node) { throw unsupported(); }
    @Override public SiblingNode resolveNode(SiblingNode node) { throw unsupported(); }
    @Override public void moveTo(double v, double v1) { throw unsupported(); }
    @Override public int getParagraphCount(SectionNode node) { throw unsupported(); }
    @Override public SpacingValue getSpacing(RowNode level) { throw unsupported(); }
    @Override public void visitNode(PictureShape picture) { throw unsupported(); }
    @Override public void writeTextRun(TextRunWriter writer, AttributeReader reader) { throw unsupported(); }
    @Override public String describeSelector(DerSequence rule) { throw unsupported(); }
    @Override public void writeRun(TextRunWriter writer, AttributeReader reader, boolean forceBold) { throw unsupported(); }
    @Override public int getRecordType() { throw unsupported(); }
    @Override public int getRecordSize() { throw unsupported(); }
    @Override public boolean isValid() { throw unsupported(); }
    /**
     * No lookup by stream position happens. The call fails even for a position that some real
     * exporter would find.
     */
    @Override public Entry findEntry(long position) { throw unsupported(); }
    @Override public boolean isEmpty() { throw unsupported(); }
    @Override public TransformedBox getTableEntry(long key) { throw unsupported(); }
    @Override public void writeSeparator(ShapeSeparator shapeSeparator) { throw unsupported(); }
    @Override public int getLevelIndex(ListLevel level) { throw unsupported(); }
    @Override public int getMarginIndex(Margins margins) { throw unsupported(); }
    @Override public int getOffsetOf(SectionNode node, int start, int end) { throw unsupported(); }
    @Override public boolean isSameNode(TypedNode node) { throw unsupported(); }
    @Override public SiblingNode findNode(DocNode node, BaseExporter exporter) { throw unsupported(); }
    @Override public void writeTo(RecordWriter recordWriter) { throw unsupported(); }
    @Override public void writeAttribute(DocNode node) { throw unsupported(); }
    @Override public void writeAttributeValue(DocNode node, AttributeValue value) { throw unsupported(); }
    @Override public void writeNodeAt(SiblingNode node, RunContext runContext, int i) { throw unsupported(); }
    @Override public void writeNode(SiblingNode node, RunContext runContext, int i, boolean z) { throw unsupported(); }
    @Override public void writeElement(TextMarker element) { throw unsupported(); }
    /**
     * Throws before the image data, content type or rectangle is used, so this call writes nothing
     * to any output.
     */
    @Override public void writeImage(Shape shape, boolean force, String contentType, int width, FloatRect rect, GraphicsState state) { throw unsupported(); }
    @Override public int getTypeCode(TextRun run) { throw unsupported(); }
    @Override public void writeBytes(Shape shape, byte[] data, FloatRect bounds, boolean z) { throw unsupported(); }
    @Override public int getWidth(TextMarker source) { throw unsupported(); }
    @Override public void applyFieldCode(FieldStart fieldCode) { throw unsupported(); }
    @Override public void swapNodes(SectionNode n1, SectionNode n2) { throw unsupported(); }
    @Override public int getFieldLength(NoteNode fieldBlock) { throw unsupported(); }
    @Override public void insertNode(SectionNode node, SectionNode node1, int i) { throw unsupported(); }
    @Override public void copyNodes(RangeSpec src, RangeSpec dest) { throw unsupported(); }
    /**
     * A method added to BaseExporter later is not covered automatically. Unless it gets its own
     * override here, handlers inherit BaseExporter's version of it.
     */
    @Override public int indexOfItem(ObjectNode object) { throw unsupported(); }
}
