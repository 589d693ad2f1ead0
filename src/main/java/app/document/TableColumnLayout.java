/*
 * Measures a table's column widths and then fits them to the space the table may occupy. layout()
 * first visits every cell column by column, measuring its content through computeCellSize and
 * accumulateWidth, which recurse into text, shapes and nested tables. Single-column cells set each
 * column's minimum, maximum and preferred width, and spanning cells are then spread over the
 * columns they cover. The per-column totals give the table's minimum and maximum size. For an
 * autofit table, the width from measureMinWidth is shared out among the columns in several passes
 * and written back to each cell in twips, after which the nested tables collected along the way
 * are refreshed.
 */
package app.document;

import app.core.BitPacker;
import app.core.FontLayout;
import app.core.ListUtils;
import app.core.PrintUtils;
import app.core.Size;
import app.core.TypedComparator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Calculates the column layout of a table.
 */
public final class TableColumnLayout
{
    /**
     * Starts true and is cleared at the end of the measuring block in layout(); while false, later
     * calls skip measurement and reuse tableSize and columnSlots, redoing only the autofit
     * distribution.
     */
    public boolean needsLayout = true;

    /**
     * Carries an open word across the text runs of one node: inWord and wordWidth survive from run
     * to run, so a word split over runs in different fonts is measured as the sum of its pieces.
     */
    public TextMeasure textMeasure;

    /**
     * Minimum and maximum width of the whole table, built and returned by layout(); a parent
     * layout merges it in for a nested table.
     */
    public Size tableSize;

    /**
     * Cells spanning more than one column, recorded with their starting column and handled after
     * all single-column cells.
     */
    public ArrayList<CellLayout> mergedCells;
    /**
     * Tables met inside cells while measuring; only a layout with isNested false calls
     * updateWidths on them.
     */
    public ArrayList<Table> nestedTables;

    /**
     * Set on layouts created for tables found inside cells, so they do not refresh their own
     * nested tables.
     */
    public boolean isNested;

    /**
     * Container width minus the table's left indent, capped at 6000, used only by the autofit
     * distribution.
     */
    public double availableWidth;
    /**
     * Target table width chosen from the type of the table's preferred width during autofit.
     */
    public double totalWidth;
    /**
     * Target width raised to at least the table's content minimum.
     */
    public double maxContentWidth;
    /**
     * Width still to hand out to columns; negative when the column minimums do not fit, which
     * starts the shrinking passes.
     */
    public double remainingWidth;
    /**
     * Per-type sums taken while counting columns in autofit: percentSum adds percentages,
     * fixedWidthSum and fixedCellWidthSum add the starting and maximum widths of type-1 columns,
     * and autoWidthSum adds the maximum widths of type-3 columns.
     */
    public double percentSum, fixedWidthSum, fixedCellWidthSum, autoWidthSum;

    /**
     * Column counts per working width type, reset and recounted on each autofit pass.
     */
    public int fixedCount;
    public int percentCount;
    public int autoCount;
    /**
     * Set when any single-column cell has a type-2 preferred width; it gates the fourth
     * distribution pass.
     */
    public boolean hasPercentWidth;

    /**
     * The single-column cell that last raised a column's maximum content width; it keeps its value
     * from one column to the next.
     */
    public TableCell maxCell;
    /**
     * The cell whose valued type-3 preferred width last set a column's preferred width; cleared
     * when that width is dropped.
     */
    public TableCell limitCell;
    /**
     * Largest table width any percent-limited spanning cell needs for its content to fit its
     * percentage; the table maximum is raised to it.
     */
    public double maxPercent;

    /**
     * One entry per grid column: primary holds the preferred width and secondary the content Size
     * from single-column cells; cache and counter are working copies changed by spanning cells;
     * timestamp holds the column's final width in points during autofit.
     */
    public StateHolder[] columnSlots;
    public Table table;

    /**
     * Computes the width available to a table placed in the specified container.
     *
     * @param container The container to process.
     *
     * @return The available layout width.
     */
    public static double measureMinWidth(ContainerNode container)
    {
        // The ancestor from getParent(2) is cast to Section and serves the type-3, 4, 19 and 20
        // branches; the type-20 branch may swap it for the document's first section.
        Section section = (Section)container.getParent(2);

        int type = container.getNodeType();
        PageSetup pageSetup;

        switch (type)
        {
            // Type 3 gives the section's text width, narrowed by its text columns.
            case 3:
            {
                section.getPageSetup();
                Document document = section.getMainDocument();
                // Rotation depends on the section, the document settings and the last section's
                // orientation; the flag is passed to each width getter below.
                boolean rotated = PageGeometry.isRotated(section.pageProperties, document.settings,
                    document.getLastSection().pageProperties.getOrientation());
                // Divided by 20, as the cell padding attributes are in computeCellSize.
                double width = section.pageProperties.getTextWidth(rotated) / 20.0;

                pageSetup = section.getPageSetup();
                // The column collection is created lazily on the page setup and then kept there
                // for later calls.
                if (pageSetup.textColumns == null)
                    pageSetup.textColumns = new TextColumnCollection(pageSetup);

                TextColumnCollection columns = pageSetup.textColumns;
                // With equal columns each gets an even share of the column area; otherwise the
                // narrowest column wins, starting from the text width so the result is never wider
                // than it. Example: an area of 12000 across 2 columns gives 12000 / 2 / 20 = 300.
                if (columns != null && columns.getCount() > 0)
                {
                    if (section.pageProperties.hasEqualColumns())
                    {
                        width = section.pageProperties.getColumnAreaWidth(rotated) / columns.getCount() / 20.0;
                    }
                    else
                    {
                        // Use the narrowest text column.
                        for (int i = 0; i < columns.getCount(); i++)
                        {
                            double columnWidth = columns.getColumnList().items.get(i).getColumnWidth();
                            if (columnWidth < width)
                                width = columnWidth;
                        }
                    }
                }

                return width;
            }
            // Types 4 and 19 use the usable width of the section's page setup, read after the
            // switch.
            case 4:
            case 19:
                pageSetup = section.getPageSetup();
                break;
            case 7:
                // A type-7 node is cast to a table cell and its cached layout width is returned
                // directly.
                return ((TableCell)container).getCachedLayout().getWidth();
            case 18:
            {
                PictureShape picture = ((PictureShape)container);

                // Anchor information supplies the picture's wrap type and horizontal offset.
                AnchorInfo picProps = new AnchorInfo(picture);
                ContainerNode host = null;

                // Pictures of wrap type 2 take the width of the enclosing type 3 or 4 container.
                if (picProps.wrapType == 2)
                {
                    // Walks up from the picture to the closest ancestor of type 3 or 4; reaching
                    // the root leaves host null.
                    host = picture;
                    do
                    {
                        host = host.getParentNode();
                    }
                    while (host != null && host.getNodeType() != 3 && host.getNodeType() != 4);
                }

                if (host != null)
                    return measureMinWidth(host);

                // Otherwise the picture's own width counts, less its horizontal offset and, when
                // its line is visible, the line weight. Example: width 200, offset 10 and a
                // visible 2-point line give 188, or 188.75 once the extra below applies.
                double lineWidth = picture.getShapeWidth() - picProps.horizontalOffset;

                NodeLayout shapeLayout = picture.getLineFormat();
                if (shapeLayout.isVisible())
                    lineWidth -= shapeLayout.getWeight();

                // A picture with no owner document counts as not using tight wrap.
                boolean tightWrap = picture.getOwnerDocument() != null
                    && picture.getOwnerDocument().settings.compatibility.hasTightWrap();
                boolean inCell = picture.getParent(7) != null;

                // The extra 0.75 is added unless tight wrap is on and the picture is outside any
                // cell.
                if (!tightWrap || inCell)
                    lineWidth += 0.75;

                return lineWidth;
            }
            case 20:
            {
                // For a type-20 node of kind 1, a page layout direction of 3 switches to the
                // document's first section.
                boolean useFirstSection = false;

                if (((HeaderFooter)container).kind == 1)
                {
                    PageSetup setup = section.getPageSetup();
                    // Layout info is created lazily on the setup and kept.
                    if (setup.layoutInfo == null)
                        setup.layoutInfo = new PageLayoutInfo(setup.owner, 0);

                    if (setup.layoutInfo.getDirection() == 3)
                        useFirstSection = true;
                }

                if (useFirstSection)
                    section = section.getDocument().getFirstSection();

                pageSetup = section.getPageSetup();
                break;
            }
            case 37:
                // Type 37 must also be a TableContainer; it uses the last section's page setup.
                if (!(container instanceof TableContainer))
                    throw new IllegalStateException("Unexpected table container.");

                pageSetup = container.getDocument().getLastSection().getPageSetup();
                break;
            default:
                throw new IllegalStateException("Unexpected table container.");
        }

        // Shared exit for the branches that only pick a page setup.
        return pageSetup.getUsableWidth();
    }

    /** <summary>
     *      Returns a cell at the specified column and row or null if no such cell exists.
     *  </summary>
     *  <param name="table">The table that contains the cells.</param>
     *  <param name="column">Zero-based index of the column.</param>
     *  <param name="row">Zero-based index of the row.</param>
     *
     *  <returns>Returns table cell or null.</returns>
     */
    public static TableCell getCell(Table table, int column, int row)
    {
        TableCell result = null;

        // A negative row or column, or a row past the end, gives null before any cell is read.
        if (row < 0)
            return null;

        try
        {
            if (row >= table.getRows().getCount())
                return null;

            if (column < 0)
                return null;

            // Cells are walked in order while idx tracks the grid column each cell starts at.
            // Example: spans 2, 1, 1 and column 2: idx goes 0 then 2, so the second cell is
            // returned; column 1 reaches idx 2 and returns null, because it lies inside the first
            // cell rather than starting one.
            CellCollection segments = table.getRows().getRow(row).getCells();
            int idx = 0;

            NodeIterator iterator = new NodeIterator<>(segments);

            while (iterator.hasNext())
            {
                TableCell cellPart = (TableCell)iterator.next();

                if (idx == column)
                {
                    result = cellPart;
                    break;
                }

                // Past the requested column, no later cell can start there.
                if (idx >= column)
                    break;

                // Advance by the number of grid columns the cell covers.
                idx += cellPart.cellFormat.getGridSpan();
            }

            // Also null when the row has fewer grid columns than requested.
            return result;
        }
        catch (Exception ex)
        {
            // Any exception during the lookup is rethrown unchecked with the original as its
            // cause.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Raises requiredWidth.min to the widest piece of content that cannot break and
     * requiredWidth.max to the width the content takes on one line, for a type-8 node with a
     * paragraph format, a nested type-5 table, or a type-28 container whose descendants are
     * visited in turn; other node types add nothing.
     */
    public final void accumulateWidth(DocNode node, Size requiredWidth)
    {
        switch (node.getNodeType())
        {
            case 8:
            {
                SectionNode paraItem = (SectionNode)node;
                // The shared measure lets a word stay open between this node's text runs; it is
                // closed once all children are seen.
                TextMeasure measure = textMeasure;

                NodeCollection children = paraItem.getChildNodes();
                NodeIterator iterator = new NodeIterator<>(children);

                // fieldDepth counts open field regions: type 22 opens one, type 23 closes it, and
                // a FieldEnd closes one only when the field had no separator. Example: 22, code
                // run, 23, result run, 24 with a separator: only the result run is measured.
                int fieldDepth = 0;
                // requireWidth tracks the widest word or flowing shape, and totalWidth the summed
                // width of all measured content.
                double requireWidth = 0;
                double totalWidth = 0;

                while (iterator.hasNext())
                {
                    DocNode paraChild = (DocNode)iterator.next();

                    switch (paraChild.getNodeType())
                    {
                        case 22:
                            fieldDepth++;
                            break;

                        case 23:
                            fieldDepth--;
                            break;

                        case 24:
                            if (!((FieldEnd)paraChild).hasSeparator)
                                fieldDepth--;
                            break;

                        default:
                            // Content inside field codes is not measured.
                            if (fieldDepth != 0)
                                break;

                            int childType = paraChild.getNodeType();

                            if (childType == 17 || childType == 18)
                            {
                                Shape shape = (Shape)paraChild;

                                // Only shapes flowing with the text add to the width.
                                if ((shape.isInline()) || (shape.getWrapType() == 2 && shape.getHorizontalAlignment() == 0))
                                {
                                    // Such a shape both sets a floor for the minimum and adds its
                                    // width to the single-line total.
                                    requireWidth = Math.max(requireWidth, shape.getShapeWidth());
                                    totalWidth = shape.getShapeWidth() + totalWidth;
                                }
                            }
                            else if (childType == 21)
                            {
                                TextRun currRun = (TextRun)paraChild;

                                FontSettings font = currRun.getFont();
                                // Metrics for this run's font name, size and style come from the
                                // document's font cache.
                                FontLayout layout = currRun.getDocument().getFontCache()
                                    .getFontMetrics(font.getName(), (float)font.getSize(), font.getStyle());

                                String text = currRun.text;
                                int strLen = 0;
                                int strStart = 0;

                                // Split the text into words separated by whitespace or hyphens.
                                for (int i = 0; i < text.length(); i++)
                                {
                                    char chr = text.charAt(i);

                                    // Whitespace and hyphens end a word, so for the minimum width
                                    // a hyphenated word may break at its hyphens.
                                    if (!BitPacker.isWhitespace(chr) && chr != '-')
                                    {
                                        if (!measure.inWord)
                                        {
                                            measure.inWord = true;
                                            strStart = i;
                                        }

                                        strLen++;
                                    }
                                    else if (measure.inWord)
                                    {
                                        // The finished word's width, added to any part carried
                                        // from earlier runs, competes for the minimum; wordWidth
                                        // is then reset.
                                        String str = text.substring(strStart, strLen + strStart);
                                        requireWidth = Math.max(requireWidth, measure.wordWidth += (double)layout.measureText(str));

                                        // Reset the word.
                                        measure.wordWidth = 0;
                                        measure.inWord = false;
                                        strLen = 0;
                                    }
                                }

                                // Keep the trailing word open.
                                if (measure.inWord)
                                {
                                    String str = text.substring(strStart, strLen + strStart);
                                    measure.wordWidth += (double)layout.measureText(str);
                                }

                                // The whole run, spaces included, is added to the single-line
                                // total.
                                totalWidth += (double)layout.measureText(text);
                            }

                            break;
                    }
                }

                // Conclude trailing data.
                if (measure.inWord)
                {
                    requireWidth = Math.max(requireWidth, measure.wordWidth);
                    measure.wordWidth = 0;
                    measure.inWord = false;
                }

                // The left and right indents widen both results, and a negative first-line indent
                // adds its size too. Example: indents 10 and 5 with a first-line indent of -8 give
                // 23.
                Tokenizer boundary = paraItem.getParagraphFormat();
                double cellBorder = (boundary.getLeftIndent() + boundary.getRightIndent());

                // A negative first-line indent widens the paragraph.
                if (boundary.getFirstLineIndent() < 0)
                    cellBorder -= boundary.getFirstLineIndent();

                double sumWidth = requireWidth + cellBorder;
                totalWidth += cellBorder;

                // Both bounds only grow, so several nodes in one cell combine by taking the
                // largest.
                requiredWidth.min = Math.max(requiredWidth.min, sumWidth);
                requiredWidth.max = Math.max(requiredWidth.max, totalWidth);
                break;
            }

            case 5:
                Table table = (Table)node;
                // The nested table is measured by its own layout marked as nested, so it does not
                // refresh its own nested tables; its size merges into requiredWidth and the table
                // is queued for updateWidths by this layout.
                TableColumnLayout childColumnLayout = new TableColumnLayout(table);
                childColumnLayout.isNested = true;

                Size childSize = childColumnLayout.layout();
                requiredWidth.expandTo(childSize);

                ListUtils.append(nestedTables, table);

                break;

            case 28:
                // Walks from the first child with getNextNode and stops at the first node that is
                // not a descendant of the container.
                for (DocNode n = ((ContainerNode) node).getFirstChild(); n != null; n = n.getNextNode())
                {
                    if (!n.isDescendantOf((ContainerNode) node))
                        break;

                    accumulateWidth(n, requiredWidth);
                }

                break;
        }
    }

    /**
     * Performs a layout of the table to determine its width.
     *
     * @return An object with the required size to layout the table.
     */
    public final Size layout()
    {
        // Measurement runs only while needsLayout is set; it rebuilds the collections and counters
        // it fills, so results from an earlier run do not leak in.
        if (needsLayout)
        {
            textMeasure = new TextMeasure();
            mergedCells = new ArrayList<>();
            nestedTables = new ArrayList<>();

            limitCell = null;
            maxCell = null;
            hasPercentWidth = false;
            tableSize = new Size(3);

            fixedCount = 0;
            autoCount = 0;
            percentCount = 0;

            // One slot per grid column, each starting from a StateHolder(0).
            columnSlots = new StateHolder[table.getColumnCount()];

            for (int idx = 0; idx < columnSlots.length; idx++)
                columnSlots[idx] = new StateHolder(0);

            // Cells are visited column by column; getCell returns a cell only at the column where
            // it starts, so each spanning cell is met once per row.
            for (int col = 0; col < columnSlots.length; col++)
            {
                StateHolder slot = columnSlots[col];

                for (int row = 0; row < table.getRows().getCount(); row++)
                {
                    TableCell cell = getCell(table, col, row);

                    if (cell == null)
                        continue;

                    NodeLayout layout = cell.getCachedLayout();

                    // Cells whose attribute 3030 equals 2 are left out of measuring.
                    if (((Integer)layout.getAttribute(3030)).intValue() == 2)
                        continue;

                    // Attribute 3040 values 0 and 1 are measured, 2 is skipped, and any other
                    // value throws.
                    switch ((Integer)layout.getAttribute(3040))
                    {
                        case 0:
                        case 1:
                        {
                            // Every measured cell, spanning or not, gives its starting column at
                            // least 0.75 for both min and max.
                            Size secondary = (Size)slot.secondary;
                            secondary.min = Math.max(secondary.min, 0.75);
                            secondary.max = Math.max(secondary.max, 0.75);

                            if (NodeUtils.getColumnSpan(cell) > 1)
                            {
                                // Cells spanning several columns are distributed afterwards.
                                ListUtils.append(mergedCells, new CellLayout(cell, col));
                            }
                            else
                            {
                                // A single-column cell widens the column's content size; a cell
                                // that raises the maximum becomes maxCell before the merge.
                                Size size = computeCellSize(cell);

                                if (size.max > secondary.max)
                                    maxCell = cell;

                                secondary.expandTo(size);

                                TextRange range = cell.getCachedLayout().getPreferredWidth();
                                int type = range.type;

                                switch (type)
                                {
                                    // A valued type-3 preferred width plus left and right padding
                                    // becomes the column's preferred width in points, unless the
                                    // column already has a percent width; an existing fixed width
                                    // is replaced only by a larger one. Example: preferred 100
                                    // with padding 5 and 5 gives 110, which replaces a fixed 90
                                    // but not a fixed 120.
                                    case 3:
                                        if (range.hasValue())
                                        {
                                            if (!((TextRange)slot.primary).isPercent())
                                            {
                                                double minRegion = range.getValue();
                                                minRegion += cell.getCachedLayout().getLeftPadding();
                                                minRegion += cell.getCachedLayout().getRightPadding();

                                                if ((!((TextRange)slot.primary).isFixed() || minRegion > ((TextRange)slot.primary).getValue()) ||
                                                    (minRegion > ((TextRange)slot.primary).getValue() && cell == maxCell))
                                                {
                                                    slot.primary = TextRange.fromPoints(minRegion);
                                                    limitCell = cell;
                                                }
                                            }
                                        }

                                        break;

                                    // A type-2 preferred width marks the table and keeps the
                                    // largest percentage in the column, replacing any non-percent
                                    // width.
                                    case 2:
                                        hasPercentWidth = true;

                                        if (range.hasValue())
                                        {
                                            if (!((TextRange)slot.primary).isPercent() || range.getValue() > ((TextRange)slot.primary).getValue())
                                                slot.primary = TextRange.fromPercent(range.getValue());
                                        }

                                        break;
                                }
                            }

                            break;
                        }

                        case 2:
                            break;
                        default:
                            throw new IllegalStateException("Unknown cell merge.");
                    }
                }

                // A fixed preferred width smaller than the content is dropped.
                if (((TextRange)slot.primary).isFixed() && (((Size)slot.secondary).max > ((TextRange)slot.primary).getValue()))
                {
                    // Kept when the limit cell is also the max cell.
                    if (limitCell != maxCell)
                    {
                        slot.primary = TextRange.AUTO;
                        limitCell = null;
                    }
                }

                Size secondary = (Size)slot.secondary;
                // Keeps the content maximum at least the minimum.
                secondary.max = Math.max(secondary.min, secondary.max);
            }

            // maxPercent is reset here because only spanning cells raise it.
            maxPercent = 0;

            // Sort.
            Collections.sort(mergedCells, new TypedComparator(6));

            // Start the working widths from the single-cell results.
            for (int idx = 0; idx < columnSlots.length; idx++)
            {
                StateHolder slot = columnSlots[idx];
                // cache and counter start as copies of the single-column results; the
                // spanning-cell pass edits these, while primary keeps the single-cell preferred
                // widths it reads.
                slot.cache = (TextRange)slot.primary;

                Size secondary = (Size)slot.secondary;
                Size sz = new Size(3);
                sz.min = secondary.min;
                sz.max = secondary.max;

                slot.counter = sz;
            }

            for (int idx = 0; idx < mergedCells.size(); idx++)
            {
                CellLayout cellLayout = mergedCells.get(idx);
                TableCell cell = cellLayout.cell;
                // span and slotIdx come from the CellLayout built from the cell and its starting
                // column.
                int j = cellLayout.span;
                int startSlot = cellLayout.slotIdx;
                int slot = startSlot;
                TextRange limit = cell.getCachedLayout().getPreferredWidth();

                // A preferred width without a value counts as AUTO.
                if (!limit.hasValue())
                    limit = TextRange.AUTO;

                Size cellSize = computeCellSize(cell);
                // One cell spacing is added here and one is taken off per spanned column in the
                // loop, so a span of n ends with n - 1 spacings removed. Example: spacing 2 and
                // span 3 give +2 - 6 = -4.
                cellSize.min += table.getCellSpacing();
                cellSize.max += table.getCellSpacing();

                double totalWidth = 0;
                double minWidthSum = 0;
                double pointLen = 0;
                double percentLen = 0;

                boolean autoWIdth = false;
                boolean percentWidth = true;
                boolean pointWidth = true;

                // Walks the spanned columns, stopping at the last column if the span runs past it.
                // percentWidth stays true only if every spanned column has a valued type-3 width,
                // pointWidth only if every one has type 2, and autoWIdth notes any type 1 or
                // valueless type 3.
                while (slot < columnSlots.length && j > 0)
                {
                    StateHolder slotHolder = columnSlots[slot];
                    TextRange primary = (TextRange)slotHolder.primary;

                    switch (primary.type)
                    {
                        case 1:
                            autoWIdth = true;
                            // Columns without a usable width are forced to AUTO in the working
                            // copy.
                            slotHolder.cache = TextRange.AUTO;
                            percentWidth = false;
                            pointWidth = false;
                            break;

                        case 3:
                            if (!primary.hasValue())
                            {
                                autoWIdth = true;
                                slotHolder.cache = TextRange.AUTO;
                                percentWidth = false;
                                pointWidth = false;
                            }
                            else
                            {
                                pointWidth = false;
                                pointLen += ((TextRange)columnSlots[slot].primary).getValue();
                            }

                            break;

                        case 2:
                            percentWidth = false;
                            percentLen += primary.getValue();
                            break;

                        default:
                            throw new IllegalStateException("Unknown length type.");
                    }

                    // minWidthSum and totalWidth sum the working min and max of the spanned
                    // columns, while pointLen and percentLen sum their preferred values by type.
                    Size slotSize = (Size)slotHolder.counter;
                    minWidthSum += slotSize.min;
                    totalWidth += slotSize.max;

                    // Each spanned column takes one cell spacing off again.
                    cellSize.min -= table.getCellSpacing();
                    cellSize.max -= table.getCellSpacing();

                    j--;
                    slot++;
                }

                // A percent-limited cell drops to AUTO when its columns already claim more percent
                // than the cell, or when all of them are type-2 columns.
                if (limit.isPercent())
                {
                    if (percentLen > limit.getValue() || pointWidth)
                    {
                        limit = TextRange.AUTO;
                    }
                    else
                    {
                        // The table width at which the cell's percentage covers its content.
                        // Example: content 150 at 30% needs 150 * 100 / 30 = 500.
                        double minWidth = Math.max(totalWidth, cellSize.max);
                        maxPercent = Math.max(maxPercent, minWidth * 100 / limit.getValue());

                        // The percentage left over after the percent columns is split among the
                        // other spanned columns by their working maximum, truncated to whole
                        // percents, with the running totals passing the rounding left-over on.
                        // Example: a 50% cell, 20% already claimed, maxima 100 and 50: 100 * 30 /
                        // 150 = 20, then 50 * 10 / 50 = 10.
                        double factor = limit.getValue() - percentLen;
                        double points = 0;

                        for (int i = startSlot; i < slot; i++)
                        {
                            if (!((TextRange)columnSlots[i].primary).isPercent())
                                points += ((Size)columnSlots[i].counter).max;
                        }

                        // Give the remaining percentage to the other columns in proportion to their width.
                        for (int i = startSlot; i < slot && points > 0; i++)
                        {
                            if (!((TextRange)columnSlots[i].primary).isPercent())
                            {
                                double v = ((Size)columnSlots[i].counter).max;
                                int width = (int)(v * factor / points);
                                points -= v;
                                factor -= width;

                                // A share that truncates to zero leaves the column AUTO.
                                columnSlots[i].cache = width > 0 ? TextRange.fromPercent(width) : TextRange.AUTO;
                            }
                        }
                    }
                }

                // Only a cell needing more minimum width than its columns offer changes their
                // minimums.
                if (cellSize.min > minWidthSum)
                {
                    if (percentWidth)
                    {
                        // When every column has a valued width, the cell minimum is split by each
                        // column's share of pointLen, never below the column's own minimum.
                        // Example: cell minimum 300, columns of 100 and 200 points with minimums
                        // of 50: 100 * 300 / 300 = 100, then 200 * 200 / 200 = 200.
                        for (int i = startSlot; i < slot && pointLen > 0; i++)
                        {
                            StateHolder slotHolder = columnSlots[i];
                            double v = ((Size)slotHolder.counter).min;

                            double slotWidth = cellSize.min;
                            double slotWidth2 = ((TextRange)slotHolder.primary).getValue() * slotWidth / pointLen;

                            double fixedWidth = Math.max(v, slotWidth2);
                            pointLen -= ((TextRange)slotHolder.primary).getValue();
                            cellSize.min -= fixedWidth;
                            ((Size)slotHolder.counter).min = fixedWidth;
                        }
                    }
                    else
                    {
                        // autoLen tracks the summed maximum of the columns not yet adjusted and
                        // scales the proportional shares below.
                        double autoLen = totalWidth;

                        for (int i = startSlot; i < slot && autoLen > 0; i++)
                        {
                            StateHolder slotHolder = columnSlots[i];

                            // When an auto column is among them and the valued widths still fit,
                            // fixed columns first take their preferred width as their minimum and
                            // leave the pool.
                            if (((TextRange)slotHolder.primary).isFixed() && autoWIdth && pointLen <= cellSize.min)
                            {
                                double fixedWidth = Math.max(((Size)slotHolder.counter).min, ((TextRange)slotHolder.primary).getValue());
                                pointLen -= ((TextRange)slotHolder.primary).getValue();

                                Size slotSize = (Size)slotHolder.counter;
                                minWidthSum -= slotSize.min;
                                autoLen -= slotSize.max;
                                cellSize.min -= fixedWidth;
                                slotSize.min = fixedWidth;
                            }
                        }

                        // The remaining columns split what is still missing by their working
                        // maximum; each share is at least the current minimum and capped so the
                        // minimums together do not pass what the cell still needs.
                        for (int i = startSlot; i < slot && minWidthSum < cellSize.min && autoLen > 0; i++)
                        {
                            StateHolder slotHolder = columnSlots[i];

                            if (!((TextRange)slotHolder.primary).isFixed() || !autoWIdth || !(pointLen <= cellSize.min))
                            {
                                Size slotSize = (Size)slotHolder.counter;
                                double s1 = Math.max(slotSize.min, cellSize.min * slotSize.max / autoLen);
                                double s2 = Math.min(s1, cellSize.min - minWidthSum + slotSize.min);

                                minWidthSum -= slotSize.min;
                                autoLen -= slotSize.max;
                                cellSize.min -= s2;
                                slotSize.min = s2;
                            }
                        }
                    }
                }

                // Outside percent limits, a wider cell maximum is spread over the columns in
                // proportion to their maximum, never shrinking any. Example: a cell maximum of 300
                // over maxima 100 and 50 gives 200, then 100.
                if (!limit.isPercent())
                {
                    if (cellSize.max > totalWidth)
                    {
                        for (int i = startSlot; i < slot && totalWidth > 0; i++)
                        {
                            Size slotSize = (Size)columnSlots[i].counter;
                            double v = slotSize.max;

                            double s2 = Math.max(v, cellSize.max * v / totalWidth);

                            totalWidth -= slotSize.max;
                            cellSize.max -= s2;

                            slotSize.max = s2;
                        }
                    }
                }
                else
                {
                    // For percent-limited cells only the single-cell maxima are raised to at least
                    // their minimums.
                    for (int i = startSlot; i < slot; i++)
                    {
                        Size secondary = (Size)columnSlots[i].secondary;
                        secondary.max = Math.max(secondary.min, secondary.max);
                    }
                }
            }

            // pctLen is the percentage not yet claimed by percent columns, tableWidth the widest
            // table any percent column needs, and totalWidth the sum of the non-percent maxima.
            double pctLen = 100;
            double tableWidth = 0;
            double totalWidth = 0;

            for (StateHolder ic : columnSlots)
            {
                Size counter = (Size)ic.counter;
                this.tableSize.min += counter.min;
                this.tableSize.max += counter.max;

                if (((TextRange)ic.cache).isPercent())
                {
                    // Each percent column's share is clipped to what remains of 100, with a floor
                    // of 1 in the divisor. Example: a maximum of 120 at 40% needs 120 * 100 / 40 =
                    // 300.
                    double pctTmp = Math.min(((TextRange)ic.cache).getValue(), pctLen);
                    double width = counter.max * 100 / Math.max(pctTmp, 1);
                    pctLen -= pctTmp;

                    tableWidth = Math.max(tableWidth, width);
                }
                else
                {
                    totalWidth += counter.max;
                }
            }

            Table current = this.table;
            boolean canMinWidth = true;

            // A table nested in a cell without a fixed width depends on the enclosing table.
            while (current != null)
            {
                // The search for the enclosing cell starts from this.table on each pass, and
                // current moves on to the table owning that cell; a fixed table width, no
                // enclosing cell, or a fixed-width cell ends the walk with canMinWidth still true.
                TextRange range = current.getPreferredWidth();

                if (!range.isFixed())
                {
                    DocNode node = this.table;
                    do
                    {
                        node = node.getParentNode();
                    }
                    while (node != null && node.getNodeType() != 7);

                    if (node != null && node.getNodeType() == 7)
                    {
                        TableCell cell = (TableCell)node;

                        if (!cell.getCachedLayout().getPreferredWidth().isFixed())
                        {
                            // A percent table width, a spanning enclosing cell or an auto outer
                            // table turns off the width floors below.
                            if (range.isPercent() || NodeUtils.getColumnSpan(cell) > 1 ||
                                cell.getOwner().getParentTable().getPreferredWidth().isAuto())
                            {
                                current = null;
                                canMinWidth = false;
                                continue;
                            }

                            current = cell.getOwner().getParentTable();
                            continue;
                        }
                    }
                }

                current = null;
            }

            // Floors the maximum so the non-percent columns fit in the unclaimed percentage and
            // each percent column gets its share. Example: a non-percent total of 200 with 60%
            // unclaimed gives (20000 + 50) / 60, about 334.2.
            if (canMinWidth)
            {
                double minWidth = (totalWidth * 100 + 50) / Math.max(pctLen, 1);
                tableSize.max = Math.max(tableSize.max, minWidth);

                tableSize.max = Math.max(tableSize.max, tableWidth);
            }

            // The spanning-cell percent need applies even when the floors above are skipped.
            tableSize.max = Math.max(tableSize.max, maxPercent);

            // Border spacing is added once to both bounds.
            double adjustVal = NodeUtils.getBorderSpacing(this.table);
            tableSize.min += adjustVal;
            tableSize.max += adjustVal;

            // A valued fixed table width sets both bounds, unless the content minimum is larger.
            if (table.getPreferredWidth().isFixed() && table.getPreferredWidth().hasValue())
            {
                tableSize.min = Math.max(tableSize.min, table.getPreferredWidth().getValue());
                tableSize.max = tableSize.min;
            }

            // Cap both widths at 1584.
            tableSize.min = Math.min(tableSize.min, 1584);
            tableSize.max = Math.min(tableSize.max, 1584);

            needsLayout = false;
        }

        // This distribution runs on every call for autofit tables, working from the cached column
        // measurements.
        if (this.table.hasAutoFit())
        {
            availableWidth = measureMinWidth(this.table.getContainer()) - this.table.getLeftIndent();
            availableWidth = Math.min(availableWidth, 6000);

            TextRange tableRange = table.getPreferredWidth();

            // Type 1, or a type without a value, uses the content maximum within the available
            // width; a valued type 3 is taken as it is; a valued type 2 is a percentage of the
            // available width. Example: 50% of 600 gives 300.
            switch (tableRange.type)
            {
                case 1:
                    totalWidth = Math.min(availableWidth, tableSize.max);
                    break;

                case 3:
                    if (tableRange.hasValue())
                        totalWidth = tableRange.getValue();
                    else
                        totalWidth = Math.min(availableWidth, tableSize.max);

                    break;

                case 2:
                    if (tableRange.hasValue())
                        totalWidth = tableRange.getValue() * availableWidth / 100.0;
                    else
                        totalWidth = Math.min(availableWidth, tableSize.max);

                    break;

                default:
                    throw new IllegalStateException("Unknown length type.");
            }

            // maxContentWidth is never below the table's content minimum; border spacing comes off
            // before the columns share the width.
            maxContentWidth = Math.max(totalWidth, tableSize.min);
            remainingWidth = maxContentWidth - NodeUtils.getBorderSpacing(table);

            Size size;

            fixedCount = 0;
            percentCount = 0;
            autoCount = 0;
            percentSum = fixedWidthSum = fixedCellWidthSum = autoWidthSum = 0;

            // Start each column at its minimum width.
            for (int idx = 0; idx < columnSlots.length; idx++)
            {
                StateHolder slot = columnSlots[idx];
                size = (Size)slot.counter;
                size.max = Math.max(size.min, size.max);

                // Every column starts at its minimum, and the total comes off remainingWidth; a
                // negative result means even the minimums overflow.
                slot.timestamp = size.min;
                remainingWidth -= slot.timestamp;

                // Count the columns of each width type.
                switch (((TextRange)slot.cache).type)
                {
                    case 1:
                        fixedCount++;
                        fixedWidthSum += slot.timestamp;
                        fixedCellWidthSum += size.max;
                        break;

                    case 2:
                        percentCount++;
                        percentSum += ((TextRange)slot.cache).getValue();
                        break;

                    case 3:
                        autoCount++;
                        autoWidthSum += size.max;
                        break;
                }
            }

            // 1. Percent columns get their share of the table width.
            if (remainingWidth > 0 && percentCount > 0)
            {
                // Percent shares are taken from the table width less border spacing, not from what
                // remains, and never fall below the column minimum; remainingWidth gives back the
                // old width and takes the new one. Example: 20% of 500 gives 100.
                double maxWidth = maxContentWidth - NodeUtils.getBorderSpacing(table);

                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    StateHolder slot = columnSlots[idx];
                    TextRange range = (TextRange)slot.cache;

                    if (range.isPercent())
                    {
                        double v = ((Size) slot.counter).min;
                        double width = (range.getValue() * maxWidth / 100);

                        width = Math.max(v, width);

                        remainingWidth += slot.timestamp - width;
                        slot.timestamp = width;
                    }
                }
            }

            // 2. Fixed columns grow to their preferred width.
            if (remainingWidth > 0)
            {
                // Columns with a fixed working width rise to their preferred value when it exceeds
                // their current width, which can push remainingWidth below zero.
                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    StateHolder slot = columnSlots[idx];
                    TextRange range = (TextRange)slot.cache;

                    if (range.isFixed())
                    {
                        if (range.getValue() > slot.timestamp)
                        {
                            remainingWidth = slot.timestamp - range.getValue() + remainingWidth;
                            slot.timestamp = range.getValue();
                        }
                    }
                }
            }

            // 3. Auto columns share the space in proportion to their content width.
            if (remainingWidth > 0 && fixedCount > 0)
            {
                // The starting widths of the type-1 columns counted above are added back into the
                // pool before it is shared.
                remainingWidth += fixedWidthSum;

                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    StateHolder slot = columnSlots[idx];
                    TextRange range = (TextRange)slot.cache;

                    if (!range.isAuto())
                        continue;

                    // A zero sum would divide by zero, so the pass then changes nothing.
                    if (fixedCellWidthSum == 0)
                        continue;

                    size = (Size)slot.counter;
                    // Each auto column gets the larger of its width and its share of the pool by
                    // maximum over fixedCellWidthSum, and both running totals shrink. Example: a
                    // pool of 300 and maxima 100 and 200 out of 300 give 100, then 200 * 200 / 200
                    // = 200.
                    double width = Math.max(slot.timestamp, (remainingWidth * size.max) / fixedCellWidthSum);

                    remainingWidth -= width;
                    fixedCellWidthSum -= ((Size)slot.counter).max;
                    slot.timestamp = width;
                }
            }

            // 4. Percent columns, if the percentages add up to less than 100.
            if (remainingWidth > 0 && (hasPercentWidth) && percentSum < 100)
            {
                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    StateHolder slot = columnSlots[idx];
                    TextRange range = (TextRange)slot.cache;

                    if (!range.isPercent())
                        continue;

                    // Percent columns split the remainder by their share of the unallocated
                    // percentage, added on top of their width. Example: 90 left with 20% and 10%
                    // gives 60, then 30 * 10 / 10 = 30.
                    double width = (remainingWidth * range.getValue()) / percentSum;

                    remainingWidth -= width;
                    percentSum -= range.getValue();

                    slot.timestamp += width;

                    if (remainingWidth == 0 || percentSum == 0)
                        break;
                }
            }

            // 5. Fixed columns share the rest in proportion to their content width.
            if (remainingWidth > 0 && autoCount > 0)
            {
                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    StateHolder slot = columnSlots[idx];
                    TextRange range = (TextRange)slot.cache;

                    if (!range.isFixed())
                        continue;

                    // Allocate width available.
                    double width = (((Size)slot.counter).max * remainingWidth) / autoWidthSum;

                    remainingWidth -= width;
                    autoWidthSum -= ((Size)slot.counter).max;
                    slot.timestamp += width;
                }
            }

            if (remainingWidth > 0)
            {
                // Spread the remaining width evenly, starting with the last column.
                for (int idx = columnSlots.length - 1, i = idx + 1; idx >= 0; idx--)
                {
                    // Dividing by the number of columns still to serve gives equal parts. Example:
                    // 30 over 3 columns gives 10, 10 and 10.
                    double width = remainingWidth / i;
                    remainingWidth -= width;
                    i--;
                    columnSlots[idx].timestamp += width;
                }
            }
            else if (remainingWidth < 0)
            {
                // Shrink auto columns first.
                if (remainingWidth < 0)
                {
                    // Each category shrinks by the width its columns hold above their minimum, and
                    // proportion is negative. Example: a deficit of -30 with auto excesses 40 and
                    // 20: the last column gets -30 * 20 / 60 = -10, then the other -20 * 40 / 40 =
                    // -20, and the loop stops at zero.
                    double cellTotalWidth = 0;

                    // Sum the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange) slot.cache).isAuto())
                            cellTotalWidth += slot.timestamp - ((Size) slot.counter).min;
                    }

                    // Shrink in proportion to the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0 && cellTotalWidth > 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange) slot.cache).isAuto())
                        {
                            double totalDiff = columnSlots[idx].timestamp - ((Size) slot.counter).min;
                            double proportion = (remainingWidth * totalDiff) / cellTotalWidth;

                            slot.timestamp += proportion;
                            remainingWidth -= proportion;

                            cellTotalWidth -= totalDiff;

                            if (remainingWidth >= 0)
                                break;
                        }
                    }
                }

                // Then fixed columns.
                if (remainingWidth < 0)
                {
                    // Fixed columns are tried only when the auto pass left a deficit, using the
                    // same proportional rule.
                    double cellTotalWidth = 0;

                    // Sum the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange)slot.cache).isFixed())
                            cellTotalWidth += slot.timestamp - ((Size)slot.counter).min;
                    }

                    // Shrink in proportion to the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0 && cellTotalWidth > 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange)slot.cache).isFixed())
                        {
                            double totalDiff = columnSlots[idx].timestamp - ((Size)slot.counter).min;
                            double proportion = (remainingWidth * totalDiff) / cellTotalWidth;

                            slot.timestamp += proportion;
                            remainingWidth -= proportion;

                            cellTotalWidth -= totalDiff;

                            if (remainingWidth >= 0)
                                break;
                        }
                    }
                }

                // Then percent columns.
                if (remainingWidth < 0)
                {
                    // Percent columns are shrunk last, once both earlier categories are spent.
                    double cellTotalWidth = 0;

                    // Sum the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange)slot.cache).isPercent())
                            cellTotalWidth += slot.timestamp - ((Size)slot.counter).min;
                    }

                    // Shrink in proportion to the width above the minimum.
                    for (int idx = columnSlots.length - 1; idx >= 0 && cellTotalWidth > 0; idx--)
                    {
                        StateHolder slot = columnSlots[idx];

                        if (((TextRange)slot.cache).isPercent())
                        {
                            double totalDiff = columnSlots[idx].timestamp - ((Size)slot.counter).min;
                            double proportion = (remainingWidth * totalDiff) / cellTotalWidth;

                            slot.timestamp += proportion;
                            remainingWidth -= proportion;

                            cellTotalWidth -= totalDiff;

                            if (remainingWidth >= 0)
                                break;
                        }
                    }
                }
            }

            // Round the widths to whole twips.
            for (int idx = 0; idx < columnSlots.length; idx++)
                columnSlots[idx].timestamp = PrintUtils.pointsToTwips(columnSlots[idx].timestamp) / 20.0;

            // Finally update the cells with the widths.
            for (int row = 0; row < table.getRows().getCount(); row++)
            {
                for (int idx = 0; idx < columnSlots.length; idx++)
                {
                    // Cells again come from getCell, so each one is written once, at its starting
                    // column.
                    TableCell cell = getCell(table, idx, row);

                    if (cell != null)
                    {
                        double totalWidth = 0;

                        // Merge values 0 and 1 sum the widths of the spanned columns, clipped at
                        // the last column; value 2 leaves the width at 0.
                        switch ((Integer)cell.getCachedLayout().getAttribute(3040))
                        {
                            case 0:
                            case 1:
                                int widthSpan = NodeUtils.getColumnSpan(cell);
                                int startSlot = Math.max(idx, 0);
                                int slot = Math.min(widthSpan + startSlot, columnSlots.length);

                                while (startSlot < slot)
                                {
                                    totalWidth += columnSlots[startSlot].timestamp;
                                    startSlot++;
                                }

                                break;
                            case 2:
                                break;
                            default:
                                throw new IllegalStateException("Unknown cell merge.");
                        }

                        // The sum is capped like the table width and stored in twips.
                        totalWidth = Math.min(totalWidth, 1584);

                        cell.cellFormat.setWidth(PrintUtils.pointsToTwips(totalWidth));
                    }
                }
            }
        }

        // Refresh width of nested tables.
        if (!isNested)
        {
            // Only the outermost layout refreshes the nested tables it collected, whether or not
            // it autofits, and it does so again on each call.
            for (int idx = 0; idx < nestedTables.size(); idx++)
                nestedTables.get(idx).updateWidths();
        }

        return tableSize;
    }

    /**
     * Measures a cell's content as a min and max width, then adds its padding and border widths to
     * both.
     */
    public final Size computeCellSize(TableCell cell)
    {
        Size size = new Size(3);

        NodeCollection children = cell.getChildNodes();
        NodeIterator iterator = new NodeIterator<>(children);

        while (iterator.hasNext())
        {
            accumulateWidth((DocNode)iterator.next(), size);
        }

        // A valued fixed preferred width replaces the maximum but never drops it below the
        // minimum.
        size.max = Math.max(size.min, size.max);

        TextRange range = cell.getCachedLayout().getPreferredWidth();

        if (range.isFixed() && range.hasValue())
            size.max = Math.max(size.min, range.getValue());

        CellBorder tof = (CellBorder)cell.lookupAttribute(3120);
        CellBorder bor = (CellBorder)cell.lookupAttribute(3140);

        // Attributes 3090 and 3100 are integers divided by 20, and the line widths of the borders
        // from attributes 3120 and 3140 are added as they are. Example: 100 and 100 with borders
        // of 0.5 and 0.5 add 11.
        double pad = (int)cell.lookupAttribute(3090) / 20.0;
        pad += (int)cell.lookupAttribute(3100) / 20.0;
        pad += tof.getLineWidth();
        pad += bor.getLineWidth();

        size.min += pad;
        size.max += pad;

        return size;
    }

    /**
     * Requires the table to be in the document tree; all layout state is built lazily by layout().
     */
    public TableColumnLayout(Table table)
    {
        if (table.getParentNode() == null)
            throw new IllegalStateException("The table must be in the document tree before it can be updated.");

        this.table = table;
    }
}
