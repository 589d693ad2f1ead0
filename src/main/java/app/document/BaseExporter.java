/*
 * Abstract base for exporters that turn a document into a saved result: subclasses supply the many
 * abstract writing and lookup hooks, and this class drives the save sequence around them. save
 * copies the document properties into a Metadata object and hands it to writeMetadata. It then
 * calls writeFields, which wraps each selected field through an ExportWrapper and passes it via
 * wrapStream to writeStream, and finally calls build for the SaveResult. Shared helpers read
 * length-prefixed string tables into writeText, write headed records around writeTo, search
 * sibling layout nodes, compare entry sequences regardless of order, and fill in file and display
 * names.
 */
package app.document;

import app.core.Block;
import app.document.BorderSet;
import app.document.Borders;
import app.core.GraphicsState;
import app.core.FileNameUtils;
import app.document.Metadata;
import app.core.NamedElement;
import app.core.PatternUtils;
import app.core.RecordWriter;
import app.core.FloatRect;
import app.core.Settings;
import app.core.Span;
import app.core.StyleSourceBase;
import app.core.WrapperOptions;
import app.encoding.ValueNormalizer;
import app.core.AttributeTypeValue;
import app.core.Asn1Entry;
import app.core.DerSequence;
import app.core.Asn1Holder;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

public abstract class BaseExporter implements DocumentSaver {
    /**
     * The mode argument is neither stored nor used by this constructor.
     */
    public BaseExporter(int mode) {
    }

    public abstract void moveNodes(RangeSpec source, RangeSpec target, int count);
    public abstract void writeMetadata(ExportContext context, Metadata metadata);
    public abstract void writeAnnotation(Annotation annotation);
    public abstract int getSectionIndex(NoteNode fieldBlock);
    public abstract void writeText(String text, StyleSourceBase source);
    public abstract int getNodeCount(PositionRef position);
    public abstract boolean tryRenderNode(PositionRef position, boolean isNewSource);
    public abstract void visitBlock(FontSettings fontSettings);
    public abstract boolean hasNextRun(RunTable runs);
    public abstract void writeStream(Token token);
    public abstract Block[] applyBorders(Block[] tableBlock, float f, BorderSet borderSet, Borders borders, int backgroundColor);
    public abstract char charAt(TextSource source, int index);
    public abstract int getColumnCount(MarkerNode node);
    public abstract int getStyleCount();
    public abstract int getIndent(RowNode level);
    public abstract boolean hasContent();
    public abstract void beginSection();
    public abstract void endSection();
    public abstract void visitShape(StructuredTag shapeContainer);
    public abstract void startRow();
    public abstract void writeParagraph(ParagraphWriter writer, AttributeReader reader);
    public abstract void finishRow();
    public abstract boolean isCompatible(SiblingNode node, RunContext runContext);
    public abstract boolean isClipped();
    public abstract int getLineHeight(RowNode level);
    public abstract SaveResult build() throws IOException;
    public abstract int getAttributeCount(IntValueNode value);
    public abstract int getOffsetAt(TextSource source, int index);
    public abstract FloatRect scaleRect(FloatRect src, float factor);
    public abstract DocumentNode createRoot();
    public abstract int getCellIndex(SiblingNode node);
    public abstract int getRowIndex(SiblingNode node);
    public abstract SiblingNode resolveNode(SiblingNode node);
    public abstract void moveTo(double v, double v1);
    public abstract int getParagraphCount(SectionNode node);
    public abstract SpacingValue getSpacing(RowNode level);
    public abstract void visitNode(PictureShape picture);
    public abstract void writeTextRun(TextRunWriter writer, AttributeReader reader);
    public abstract String describeSelector(DerSequence rule);
    public abstract void writeRun(TextRunWriter writer, AttributeReader reader, boolean forceBold);
    public abstract int getRecordType();
    public abstract int getRecordSize();
    public abstract boolean isValid();
    public abstract Entry findEntry(long position);
    public abstract boolean isEmpty();
    public abstract TransformedBox getTableEntry(long key);
    public abstract void writeSeparator(ShapeSeparator shapeSeparator);
    public abstract int getLevelIndex(ListLevel level);
    public abstract int getMarginIndex(Margins margins);
    public abstract int getOffsetOf(SectionNode node, int start, int end);
    public abstract boolean isSameNode(TypedNode node);
    public abstract SiblingNode findNode(DocNode node, BaseExporter exporter);
    public abstract void writeTo(RecordWriter recordWriter);
    public abstract void writeAttribute(DocNode node);
    public abstract void writeAttributeValue(DocNode node, AttributeValue value);
    public abstract void writeNodeAt(SiblingNode node, RunContext runContext, int i);
    public abstract void writeNode(SiblingNode node, RunContext runContext, int i, boolean z);
    public abstract void writeElement(TextMarker element);
    public abstract void writeImage(Shape shape, boolean force, String contentType, int width, FloatRect rect, GraphicsState state);
    public abstract int getTypeCode(TextRun run);
    public abstract void writeBytes(Shape shape, byte[] data, FloatRect bounds, boolean z);
    public abstract int getWidth(TextMarker source);
    public abstract void applyFieldCode(FieldStart fieldCode);
    public abstract void swapNodes(SectionNode n1, SectionNode n2);
    public abstract int getFieldLength(NoteNode fieldBlock);
    public abstract void insertNode(SectionNode node, SectionNode node1, int i);
    public abstract void copyNodes(RangeSpec src, RangeSpec dest);
    /** Writes an embedded object; the answer is a visitor answer (0 to go on). */
    public abstract int indexOfItem(ObjectNode object);

    /**
     * True only when the element is a ParaElement whose isTextNode answers true; null or any other
     * type gives false. writeFields passes this as the includeInstruction flag of wrapStream.
     */
    public static boolean isPaddingEnabled(Element element) {
        ParaElement paraElement = ParaElement.class.isInstance(element) ? (ParaElement) element : null;
        return paraElement != null && paraElement.isTextNode();
    }

    /**
     * Decided by runtime type: any InlineExporter subclass counts as inline and every other
     * exporter as block level. describe uses this to choose whether to add parentheses.
     */
    public boolean isBlockLevel() {
        return !(this instanceof InlineExporter);
    }

    /**
     * The default hooks below answer false or do nothing and are meant to be overridden.
     * beforeSearch runs just before getOrCreateStyle falls back to searchNode.
     * includesCustomProperties decides whether save copies custom document properties.
     */
    public boolean canSplit(SiblingNode node) {
        return false;
    }

    public void beforeSearch() { }

    public void onEnd() { }

    public boolean includesCustomProperties(Element element) {
        return false;
    }

    /**
     * A tag named "conn" yields a ConnectedHandler when the settings are enabled and an
     * EmptyHandler when they are not. Every other tag name, including a null name since equals is
     * called on the literal, yields a SimpleHandler that wraps the tag.
     */
    public static BaseExporter createHandler(Settings settings, Tag tag) {
        return !"conn".equals(tag.name()) ? new SimpleHandler(tag) : settings.isEnabled() ? new ConnectedHandler(settings) : new EmptyHandler();
    }

    /**
     * Only nodes of type 8 are cast to SiblingNode and passed through resolveNode. Null or any
     * other type gives null, which makes searchNode keep walking.
     */
    public SiblingNode getNodeOfType(TypedNode layoutNode) {
        if (layoutNode != null && layoutNode.getNodeType() == 8)
            return resolveNode((SiblingNode) layoutNode);
        return null;
    }

    /**
     * Reads one length-prefixed string and passes it to writeText together with the same source.
     * The length prefix decides both how many characters TextDecoder reads and, through
     * longLength, how it reads them.
     */
    public void readString(StyleSourceBase source, boolean longLength) {
        int length;
        // The long form reads the length as an unsigned short; the short form an unsigned byte.
        if (longLength) {
            length = ((int) source.readShort() & 0xFFFF);
        } else {
            length = source.readByte();
            // Masking undoes sign extension: a byte 0xC8 read as -56 becomes a length of 200.
            length = ((int) length & 0xFF);
        }
        String s = new String(TextDecoder.readChars(source, longLength, length));
        writeText(s, source);
    }

    /**
     * Reads a table of strings stored in the region from offset to offset + length. The header
     * holds a count; when the count is 0xFFFF, the real count follows in the next short and the
     * strings use 16-bit lengths. A zero length returns before any seek.
     */
    public void readArray(StyleSourceBase source, int offset, int length) {
        if (length == 0)
            return;
        source.source.seek(offset);
        boolean longLength = false;
        int count = source.readShort();
        count = ((int) count & 0xFFFF);
        // 0xFFFF marks entries with 16-bit lengths
        if (count == 0xFFFF)
            longLength = true;
        if (longLength) {
            count = ((int) source.readShort() & 0xFFFF);
        }
        // Unlike count, this value is not masked. A zero count with a positive value here is still
        // read as one entry.
        long extra = source.readShort();
        if (count == 0 && extra > 0)
            count = 1;
        long end = offset + length;
        // The loop stops at count strings or at the end of the region, whichever comes first, so
        // an oversized count cannot read past offset + length.
        for (int i = 0; i < count && source.source.position() < end; ++i)
            readString(source, longLength);
    }

    /**
     * The order is fixed: metadata is written first, the fields next, and build runs last to
     * produce the result. requireNonNull fails fast on a missing source before
     * includesCustomProperties and the ParaElement cast in writeFields use it.
     */
    @Override
    public SaveResult save(SaveContext context) throws IOException {
        HostWindow document = context.document;
        ExportWrapper wrapper = createWrapper(context);
        DocumentProperties properties = document.properties;
        java.util.ArrayList<DocumentProperty> customProperties = document.getCustomProperties();
        Objects.requireNonNull(context.source);
        boolean includeCustom = includesCustomProperties(context.source);
        Metadata metadata = new Metadata();
        metadata.title = properties.getTitle();
        metadata.subject = properties.getSubject();
        metadata.author = properties.getAuthor();
        metadata.keywords = properties.getKeywords();
        metadata.comments = properties.getComments();
        metadata.category = properties.getCategory();
        // The revision is kept as a decimal string; for example, 3 becomes "3".
        metadata.revision = Integer.toString(properties.getRevisionNumber());
        metadata.company = properties.getCompany();
        metadata.createdTime = properties.getCreatedDate();
        metadata.lastSavedTime = properties.getModifiedDate();
        metadata.lastPrinted = properties.getLastPrintedTime();
        metadata.manager = properties.getManager();
        // Custom properties are copied by name only when includesCustomProperties answered true,
        // which is false by default.
        if (includeCustom) {
            for (DocumentProperty property : customProperties) {
                metadata.customProperties.add(property.name, property.getValue());
            }
        }
        metadata.generator = "Aspose.Words for Android via Java 22.6.0";
        writeMetadata(context, metadata);
        int mode = context.document.settings.pageLayout;
        if (mode == 3 || mode == 4) {
            Element source = context.source;
            ParaElement paraElement;
            if (source instanceof TextParaElement) {
                paraElement = (TextParaElement) source;
                Objects.requireNonNull(paraElement);
            } else if (source instanceof FrameParaElement) {
                paraElement = (FrameParaElement) source;
                Objects.requireNonNull(paraElement);
            }
        }
        // The wrapper made at the start of save is used for every field.
        writeFields(context, wrapper);
        return build();
    }

    /**
     * With includeInstruction set, the token is visited by a StreamWrapper configured by
     * includeHeader and replaced by the wrapper's result, which must be a Token. Without it, the
     * token goes to writeStream unchanged.
     */
    public void wrapStream(Token token, boolean includeInstruction, boolean includeHeader) {
        if (includeInstruction) {
            StreamWrapper streamWrapper = new StreamWrapper(includeHeader);
            token.accept(streamWrapper);
            token = (Token) streamWrapper.result;
        }
        writeStream(token);
    }

    /**
     * Sums the lengths of every span in every block; an empty array gives 0. For example, blocks
     * with spans of lengths 3 and 4, and of length 5, give 12.
     */
    public int getTotalLength(Block[] blocks) {
        int length = blocks.length;
        int total = 0;
        for (int i = 0; i < length; i++) {
            for (Span span : blocks[i].spans) {
                total += span.getLength();
            }
        }
        return total;
    }

    /**
     * The default ignores the context and always builds options from 13 with both flags false;
     * subclasses can override it.
     */
    public ExportWrapper createWrapper(ExportContext context) {
        return new ExportWrapper(new WrapperOptions(13), false, false);
    }

    /**
     * The context source must be a ParaElement, or the cast throws. Each Integer that the anchor's
     * KeyIndex selects for the document's selection key indexes a field in getFields(true). That
     * field is wrapped with the document's field format and passed to wrapStream, using the
     * padding flag of the source and the header flag of the field settings.
     */
    public void writeFields(ExportContext context, ExportWrapper wrapper) {
        Anchor anchor = ((ParaElement) context.source).getAnchor();
        HostWindow document = context.document;
        Iterator iterator = ((KeyIndex) anchor.keys).select(document.getSelectionKey());
        Objects.requireNonNull(iterator);
        while (iterator.hasNext()) {
            int intValue = (Integer) iterator.next();
            wrapStream(wrapper.wrap(document.getFields(true).getField(intValue), document.fieldFormat),
                    isPaddingEnabled(context.source), document.settings.fieldSettings.isHeaderIncluded());
        }
    }

    /**
     * Returns the first node along the walk that getNodeOfType accepts, or null once advance
     * reports no further node. The walker starts at the node itself when forward and includeStart
     * differ, and at its neighbour when they agree.
     */
    public SiblingNode searchNode(TypedNode start, boolean forward, boolean includeStart) {
        LinkedWalker walker;
        if (forward ^ includeStart)
            walker = LinkedWalker.fromNode(start);
        else
            walker = LinkedWalker.fromNeighbor(start);
        // When includeStart is true, the || short-circuits, so the first pass checks
        // walker.current without advancing. The update clause then clears includeStart, so every
        // later pass advances first.
        for (; includeStart || walker.advance(null, forward, true, true, false, true); includeStart = false) {
            SiblingNode node = getNodeOfType(walker.current);
            if (node != null)
                return node;
        }
        return null;
    }

    /**
     * By default there are no columns, and null is returned.
     */
    public ColumnInfo[] getChildren(TextSource source) {
        return null;
    }

    /**
     * The host's exporter gets the first chance to find a node for the section. Only when that
     * fails does beforeSearch run, followed by a forward search that starts at, and includes, the
     * section's layout node of kind 2; the result may still be null.
     */
    public SiblingNode getOrCreateStyle(PositionRef position) {
        SiblingNode node = position.getHost().exporter.findNode(position.getSection(), this);
        if (node == null) {
            beforeSearch();
            node = searchNode(position.getSection().getLayoutNode(2), true, true);
        }
        return node;
    }

    public void writeChild(SiblingNode node, RunContext runContext, int index, boolean nested) {
        // The node's state is reset before either path writes it.
        NodeState.forNode(node).reset();
        // A compatible node in nested mode is written in place without opening a section; every
        // other case opens a section first and passes nested on to writeNode.
        if (isCompatible(node, runContext) && nested) {
            writeNodeAt(node, runContext, index);
            return;
        }
        beginSection();
        writeNode(node, runContext, index, nested);
    }

    /**
     * Block-level exporters wrap their text in parentheses: "X" becomes "(X)", while inline ones
     * return "X" unchanged.
     */
    public String describe() {
        if (isBlockLevel()) {
            return "(" + toString() + ")";
        }
        return toString();
    }

    /**
     * Two entries match when their attribute arrays have the same length and each pair at the same
     * index matches, so attribute order matters.
     */
    public boolean isSameBorder(Asn1Entry first, Asn1Entry second) {
        if (first.attributes.length != second.attributes.length)
            return false;

        AttributeTypeValue[] firstBorders = first.getAttributes();
        AttributeTypeValue[] secondBorders = second.getAttributes();

        if (firstBorders.length != secondBorders.length)
            return false;

        for (int i = 0; i != firstBorders.length; ++i) {
            AttributeTypeValue border1 = firstBorders[i];
            AttributeTypeValue border2 = secondBorders[i];

            // The identity check covers two nulls. When only one side is null, the pair fails;
            // otherwise both type and normalized value must be equal.
            boolean same = border1 == border2;
            if (!same) {
                same = border1 != null && border2 != null
                        && border1.type.equals(border2.type)
                        && ValueNormalizer.normalize(border1.value).equals(ValueNormalizer.normalize(border2.value));
            }

            if (!same)
                return false;
        }

        return true;
    }

    /**
     * Hashes the normalized form rather than the raw key, so keys that normalize to equal values
     * hash alike.
     */
    public int hashKey(Asn1Holder key) {
        return (ValueNormalizer.normalize(key)).hashCode();
    }

    /**
     * An existing display name is kept. A missing one is taken from the element's file name when
     * that has text, otherwise from the file part of path. For example, with no names set and path
     * "docs/report.txt", the display name becomes "report.txt".
     */
    public static void applyNamingRules(NamedElement element, String path) {
        String fileName = element.getFileName();
        String displayName = element.getDisplayName();
        if (element.getDisplayName() == null) {
            if (PatternUtils.hasText(element.getFileName()))
                displayName = element.getFileName();
            else if (PatternUtils.hasText(path))
                displayName = FileNameUtils.getFileName(path);
        }

        // The display name was computed above from the original file name. The file name is
        // replaced only when it is blank and path has text, by recombining the path's directory
        // and file parts; otherwise the original value is written back.
        element.setFileName(!PatternUtils.hasText(element.getFileName()) && PatternUtils.hasText(path)
                ? FileNameUtils.combine(FileNameUtils.getDirectoryName(path), FileNameUtils.getFileName(path))
                : fileName);

        element.setDisplayName(displayName);
    }

    /**
     * Compares two sequences regardless of order: the counts must be equal, and each entry of
     * first must consume a distinct matching entry of second. Duplicates therefore pair one to
     * one; for example, [A, A] against [A, B] fails on the second A.
     */
    public boolean isEquivalentRule(DerSequence first, DerSequence second) {
        Asn1Entry[] firstRules = first.copyElements();
        Asn1Entry[] secondRules = second.copyElements();
        if (firstRules.length != secondRules.length)
            return false;

        // search backwards when the leading entries differ in type
        boolean reverse = false;
        // Reverse is chosen only when both leading entries have a non-null first attribute;
        // otherwise the scan runs forward.
        if (firstRules[0].getFirst() != null && secondRules[0].getFirst() != null)
            reverse = !firstRules[0].getFirst().type.equals(secondRules[0].getFirst().type);

        for (int i = 0; i != firstRules.length; ++i) {
            // Matched entries in the array from second.copyElements() are set to null as they are
            // consumed.
            if (!removeMatching(reverse, firstRules[i], secondRules))
                return false;
        }

        return true;
    }

    /**
     * Scans the candidates from the end when reverse is set and from the start otherwise, skipping
     * null slots. The first match is nulled so it cannot match again, and the method returns true;
     * it returns false when nothing matches. The direction only affects which of several equal
     * candidates is consumed.
     */
    public boolean removeMatching(boolean reverse, Asn1Entry rule, Asn1Entry[] candidates) {
        if (reverse) {
            for (int i = candidates.length - 1; i >= 0; --i) {
                if (candidates[i] != null && isSameBorder(rule, candidates[i])) {
                    candidates[i] = null;
                    return true;
                }
            }
        }
        else {
            for (int i = 0; i != candidates.length; ++i) {
                if (candidates[i] != null && isSameBorder(rule, candidates[i])) {
                    candidates[i] = null;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shallow copy: the new table holds the same key and value references as the original.
     */
    public static Hashtable copyTable(Hashtable hashtable) {
        Hashtable result = new Hashtable();
        Enumeration en = hashtable.keys();
        while (en.hasMoreElements()) {
            Object key = en.nextElement();
            result.put(key, hashtable.get(key));
        }
        return result;
    }

    /**
     * Writes a header followed by the body from writeTo. The header is the marker -1, the size
     * from getRecordSize as an int for text records or a short otherwise, and the type as a short.
     * A non-text record of size 0 writes nothing and returns 0. The return value is measured on
     * the stream, so it covers the header plus whatever writeTo actually wrote.
     */
    public int writeRecord(RecordWriter writer, boolean isText) {
        int size = getRecordSize();

        if (size == 0 && !isText)
            return 0;

        long start = writer.getStream().position();
        writer.writeShort((short) -1);
        if (isText)
            writer.writeInt(size);
        else
            writer.writeShort((short) size);
        writer.writeShort((short) getRecordType());

        writeTo(writer);

        long end = writer.getStream().position();

        return (int) (end - start);
    }
}
