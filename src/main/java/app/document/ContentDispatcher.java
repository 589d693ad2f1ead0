/*
 * Node visitor that routes document nodes to the sinks handed to its constructor. Text goes to
 * textSink, table rows and cells to cellBuilder, bookmark ranges to styleSet, shapes to imageSink,
 * fields to tableState, and deferred nodes to bodyBuilder's pending list. Field nesting is tracked
 * with pendingFlags and the base increment and decrement calls: a field start pushes TRUE and
 * increments, a separator may release that increment early, and a field end releases it if it is
 * still held. While hasCount reports true, most visit methods emit nothing.
 */
package app.document;

import java.util.ArrayList;

public final class ContentDispatcher extends NodeVisitor
{
    /**
     * Inside a field code nothing is emitted. The special mark is written as an element, the
     * skipped mark is dropped, and any other marker returns its width from textSink.
     */
    @Override
    public final int visitTextMarker(final TextMarker node)
    {
        if (this.hasCount()) 
        {
            return 0;
        };
        final String field0 = node.getText();
        if (app.core.StringUtils.areEqual(field0, SpecialChars.specialMark)) 
        {
            this.textSink.writeElement(node);
            return 0;
        };
        if (app.core.StringUtils.areEqual(field0, SpecialChars.skippedMark)) 
        {
            return 0;
        };
        return this.textSink.getWidth(node);
    }

    @Override
    public final int visitPositionalTab(final PositionalTab node)
    {
        // The new row starts even when hasCount is true, before the marker checks run.
        this.textSink.startRow();
        return this.visitTextMarker(node);
    }

    public FieldTracker tableState;

    public RangeCollector styleSet;

    public TableBuilder cellBuilder;

    public FormatStack rowStack;

    public ShapeHandle imageSink;

    public Tokenizer bodyBuilder;

    public BaseExporter textSink;

    public BaseExporter paragraphSink;

    /**
     * One entry per open field: TRUE while that field still holds its increment, FALSE once its
     * separator has released it.
     */
    public app.core.ObjectStack<Boolean> pendingFlags;

    public ParagraphIterator endHook;

    public ContentDispatcher(final BaseExporter paragraphSink, final BaseExporter textSink, final FieldTracker tableBuilder, final RangeCollector styleOverrides, final TableBuilder tableCellBuilder, final FormatStack rowFormattingStack, final ShapeHandle imageBinder, final Tokenizer listBuilder, final ParagraphIterator endOfStream)
    {
        super(0);
        this.paragraphSink = paragraphSink;
        this.textSink = textSink;
        this.tableState = tableBuilder;
        this.styleSet = styleOverrides;
        this.cellBuilder = tableCellBuilder;
        this.rowStack = rowFormattingStack;
        this.imageSink = imageBinder;
        this.bodyBuilder = listBuilder;
        this.pendingFlags = new app.core.ObjectStack<Boolean>();
        this.endHook = endOfStream;
    }

    @Override
    public final int visitTag(final IntValueNode pendingGeom)
    {
        // A node goes to bodyBuilder's pending list unless textSink is clipped or the node's story
        // type is 6, in which case textSink handles it at once; visitMarker follows the same rule.
        if (!this.textSink.isClipped() && pendingGeom.getStoryType() != 6) 
        {
            app.core.ListUtils.add((ArrayList) this.bodyBuilder.pendingNodes, pendingGeom);
        } 
        else 
        {
            this.textSink.getAttributeCount(pendingGeom);
        };
        return 0;
    }

    @Override
    public final int visitMarker(final MarkerNode metadata)
    {
        if (!this.textSink.isClipped() && metadata.getStoryType() != 6) 
        {
            app.core.ListUtils.add((ArrayList) this.bodyBuilder.pendingNodes, metadata);
        } 
        else 
        {
            this.textSink.getColumnCount(metadata);
        };
        return 0;
    }

    @Override
    public final int visitBookmarkStart(final BookmarkStart animationItem)
    {
        if (!this.hasCount()) 
        {
            // A start goes to styleSet when styleSet is already active, the story type is 6, or
            // the anchor node has type 28; bookmark ends use the same rule without the anchor
            // check.
            final boolean b = animationItem.anchorNode != null && animationItem.anchorNode.getNodeType() == 28;
            if (this.styleSet.isActive() || animationItem.getStoryType() == 6 || b) 
            {
                this.styleSet.addStart(animationItem);
            } 
            else 
            {
                app.core.ListUtils.add((ArrayList) this.bodyBuilder.pendingNodes, animationItem);
            };
        };
        return 0;
    }

    @Override
    public final int visitBookmarkEnd(final BookmarkEnd animationMode)
    {
        if (!this.hasCount()) 
        {
            if (this.styleSet.isActive() || animationMode.getStoryType() == 6) 
            {
                this.styleSet.addEnd(animationMode);
            } 
            else 
            {
                app.core.ListUtils.add((ArrayList) this.bodyBuilder.pendingNodes, animationMode);
            };
        };
        return 0;
    }

    @Override
    public final int visitSegmentF(final Table segment)
    {
        if (!this.hasCount()) 
        {
            // endTable runs before the builder's state stack is popped.
            this.cellBuilder.endTable(segment);
            ((app.core.ObjectStack) this.cellBuilder.states).pop();
        };
        return 0;
    }

    @Override
    public final int visitSegmentE(final Table segment)
    {
        if (!this.hasCount()) 
        {
            // The open paragraph row is finished before the table begins, and cell numbering
            // restarts at 0.
            this.paragraphSink.finishRow();
            this.cellBuilder.beginTable(segment);
            this.cellBuilder.current().cellIndex = 0;
            this.cellBuilder.setupTable(segment);
        };
        return 0;
    }

    @Override
    public final int visitSecondary(final TableCell node)
    {
        if (!this.hasCount()) 
        {
            this.paragraphSink.finishRow();
            // Pops the properties that visitPrimary pushed for this cell.
            this.rowStack.items.pop();
            final TableBuilder cellBuilder = this.cellBuilder;
            cellBuilder.endCell();
            cellBuilder.current().closeCell();
        };
        return 0;
    }

    @Override
    public final int visitPrimary(final TableCell rowState)
    {
        final CellFormat peek = rowState.state.getFormat();
        // A hidden cell returns 1 before the hasCount check, so nothing is pushed or opened for
        // it.
        if (peek.isHidden()) 
        {
            return 1;
        };
        if (!this.hasCount()) 
        {
            this.rowStack.push(peek.getProperties());
            final TableBuilder cellBuilder = this.cellBuilder;
            if (cellBuilder.needsCellFormat(rowState)) 
            {
                cellBuilder.applyCellFormat(rowState);
            };
            cellBuilder.beginCell();
        };
        return 0;
    }

    @Override
    public final int visitTextRun(final TextRun segment)
    {
        if (!this.hasCount()) 
        {
            boolean suppressItems = false;
            final FieldTracker tableBuilder = this.tableState;
            // The whitespace filter applies only when the tracker is not disabled and filtering is
            // enabled.
            if (!tableBuilder.disabled && tableBuilder.filterEnabled) 
            {
                final Class<FieldStart> type = FieldStart.class;
                final DocNode parent = segment.parentNode;
                final FieldStart fieldChar = (FieldStart) (!type.isInstance(parent) ? null : parent);
                // Whitespace runs directly inside fields of type 37 are dropped.
                if (fieldChar != null && fieldChar.level == 37) 
                {
                    suppressItems = app.core.StringUtils.isWhitespace(segment.text);
                };
            };
            if (!suppressItems) 
            {
                return this.textSink.getTypeCode(segment);
            };
        };
        return 0;
    }

    @Override
    public final int visitSymbolStart(final StructuredTag segment)
    {
        this.textSink.visitShape(segment);
        return 0;
    }

    @Override
    public final int visitSymbolEnd(final StructuredTag node)
    {
        this.textSink.beginSection();
        return 0;
    }

    @Override
    public final int visitFieldEnd(final FieldEnd group)
    {
        // Releases the field's increment only if its separator has not already done so.
        if (this.pendingFlags.size() > 0 && this.pendingFlags.pop().booleanValue()) 
        {
            this.decrement();
        };
        if (!this.hasCount()) 
        {
            this.tableState.addEnd(group);
        };
        return 0;
    }

    @Override
    public final int visitImageS(final RowNode cell)
    {
        // Pending nodes are flushed before images, notes, labels, smart tags and frame starts are
        // handled.
        this.bodyBuilder.flush();
        return this.textSink.getLineHeight(cell);
    }

    @Override
    public final int visitImageT(final RowNode segment)
    {
        return this.textSink.getIndent(segment);
    }

    @Override
    public final int visitFieldSeparator(final FieldSeparator frame)
    {
        // For a field level the tracker does not know, the separator releases the increment and
        // marks the entry FALSE, so visitFieldEnd does not release it again. For a known level the
        // count stays raised until the end, so visitors that test hasCount also skip the field
        // result.
        if (!this.tableState.isKnown(frame.level) && this.pendingFlags.size() > 0 && this.pendingFlags.peek().booleanValue()) 
        {
            this.decrement();
            this.pendingFlags.pop();
            this.pendingFlags.push(Boolean.FALSE);
        };
        if (!this.hasCount()) 
        {
            this.tableState.addSeparator(frame);
        };
        return 0;
    }

    @Override
    public final int visitFieldStart(final FieldStart start)
    {
        // A field object is created only outside another field code, and a null from the factory
        // leaves it untracked. The push and increment run either way, which keeps them paired with
        // the separator and the end.
        if (!this.hasCount()) 
        {
            final FieldTracker tracker = this.tableState;
            final PositionRef field = app.core.FieldFactory.create(tracker.context, start);
            if (field != null) 
            {
                tracker.addField(field);
            };
        };
        this.pendingFlags.push(Boolean.TRUE);
        this.increment();
        this.textSink.applyFieldCode(start);
        return 0;
    }

    @Override
    public final int visitEntry(final FormFieldNode defaults)
    {
        return this.tableState.addEntry(defaults);
    }

    @Override
    public final int visitRowV(final HostWindow child)
    {
        return 0;
    }

    @Override
    public final int visitTableU(final PictureShape image)
    {
        if (this.hasCount()) 
        {
            return 0;
        };
        // The shape is collected and 1 is returned; inside a field code 0 is returned and nothing
        // is collected. visitGroupShapeStart behaves the same way.
        this.imageSink.collect(image);
        return 1;
    }

    @Override
    public final int visitSmartTagStart(final SmartTagNode frame)
    {
        this.bodyBuilder.flush();
        return 0;
    }

    @Override
    public final int visitGroupShapeStart(final ShapeGroup frame)
    {
        if (this.hasCount()) 
        {
            return 0;
        };
        this.imageSink.collect(frame);
        return 1;
    }

    @Override
    public final int visitLinkQ(final TableRowNode segment)
    {
        if (!this.hasCount()) 
        {
            final TableBuilder cellBuilder = this.cellBuilder;
            // Cells left at the end of a row must all be pad cells, each opened and closed empty;
            // a real cell throws IllegalStateException.
            while (cellBuilder.current().nextCell() != null) 
            {
                if (!cellBuilder.current().nextCell().isPad()) 
                {
                    throw new IllegalStateException("Expected pad cells only.");
                };
                cellBuilder.beginCell();
                cellBuilder.endCell();
                cellBuilder.current().closeCell();
            };
            cellBuilder.endRow();
            cellBuilder.current().closeRow();
        };
        return 0;
    }

    @Override
    public final int visitLinkP(final TableRowNode segment)
    {
        if (!this.hasCount()) 
        {
            final TableBuilder cellBuilder = this.cellBuilder;
            // Row formatting is applied before the row opens, and only when the builder reports
            // that it is needed.
            if (cellBuilder.needsRowFormat(segment)) 
            {
                cellBuilder.applyRowFormat(segment);
            };
            cellBuilder.beginRow();
            cellBuilder.current().openRow();
            // Leading pad cells are opened and closed right away.
            while (cellBuilder.current().nextCell() != null) 
            {
                if (!cellBuilder.current().nextCell().isPad()) 
                {
                    break;
                };
                cellBuilder.beginCell();
                cellBuilder.endCell();
                cellBuilder.current().closeCell();
            };
        };
        return 0;
    }

    @Override
    public final int visitNoteL(final NoteNode note)
    {
        this.bodyBuilder.flush();
        return this.textSink.getFieldLength(note);
    }

    @Override
    public final int visitObject(final ObjectNode head)
    {
        if (this.hasCount()) 
        {
            return 0;
        };
        return this.textSink.indexOfItem(head);
    }

    @Override
    public final int visitNoteM(final NoteNode childNode)
    {
        return this.textSink.getSectionIndex(childNode);
    }

    @Override
    public final int visitLabelK(final LabelNode style)
    {
        this.bodyBuilder.flush();
        return 0;
    }

    @Override
    public final int visitFrameEnd(final SiblingNode frame)
    {
        if (this.hasCount()) 
        {
            return 0;
        };
        // After the frame end is written, the end hook, when set, is switched off.
        this.textSink.getRowIndex(frame);
        final ParagraphIterator endHook = this.endHook;
        if (endHook != null) 
        {
            endHook.setActive(false);
        };
        return 0;
    }

    @Override
    public final int visitFrameStart(final SiblingNode defaults)
    {
        if (!this.hasCount()) 
        {
            // The depth is taken before pending nodes are flushed, and is 0 inside a field code.
            final int depth = this.textSink.getCellIndex(defaults);
            this.bodyBuilder.flush();
            return depth;
        };
        return 0;
    }

};
