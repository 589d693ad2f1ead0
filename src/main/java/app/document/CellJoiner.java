/*
 * Removes the nodes of a range and then, depending on the join mode, merges the cells or rows left
 * at the range's edges. execute runs the inherited traversal, whose callbacks collectAndRemove and
 * collectNodes gather nodes to delete into rangeNodes, while collectCell gathers cells to join
 * into cellList. It then removes every gathered node and calls applyJoin. When the joiner owns a
 * range that starts at a bookmark-type node, the node that bookmark anchors to is not removed
 * whole: only its inner content is collected, and it is kept out of the joining. Column ranges are
 * rejected in the constructor.
 */
package app.document;

import app.core.ListUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class CellJoiner extends BaseJoiner {
    public boolean done;
    public ArrayList<DocNode> rangeNodes = new ArrayList<>();
    public ArrayList<CellNode> cellList = new ArrayList<>();
    public int joinMode;
    public boolean ownsRange;

    /**
     * The joiner built here does not own its range, so isBookmarkRange is always false for it, and
     * the range is removed at once.
     */
    public static void removeRange(DocNode startNode, boolean startFlag, DocNode endNode, boolean endFlag, int joinMode) {
        RangeSpec range = new RangeSpec(startNode, startFlag, endNode, endFlag);
        CellJoiner cellJoiner = new CellJoiner(range, joinMode, false);
        cellJoiner.execute();
    }

    /**
     * Removes startNode and each following sibling up to, but not including, endNode; a null
     * endNode removes through the last sibling. The parent check rejects an endNode that lies
     * under a different parent.
     */
    public static void removeBetween(DocNode startNode, DocNode endNode) {
        if (endNode != null && endNode.getParentNode() != startNode.getParentNode()) {
            throw new IllegalArgumentException("Start and end nodes must have the same parent.");
        }
        while (startNode != endNode) {
            DocNode nextSibling = startNode.nextSibling;
            startNode.remove();
            startNode = nextSibling;
        }
    }

    @Override
    public final void collectAndRemove() {
        // Once done is set, this callback and collectNodes collect nothing more.
        if (this.done) {
            return;
        }
        // For the node the owning bookmark anchors to, that node stays; only its content is
        // collected, after descending to the innermost composite start child.
        if (isBookmarkRange(getCurrentNode())) {
            CellNode cellNode = (CellNode) getCurrentNode();
            DocNode child = cellNode.getStartChild();
            // Descend through composite start children, collecting the siblings that follow each one.
            while (child != null && child.isComposite() && child.getContentKind() != 6) {
                cellNode = (CellNode) child;
                for (DocNode sibling = child.nextSibling; sibling != null; sibling = sibling.nextSibling) {
                    ListUtils.addItem(this.rangeNodes, sibling);
                }
                child = cellNode.getStartChild();
            }
            // Every child of the innermost cell that was reached is collected for removal.
            Iterator<DocNode> it = cellNode.iterator();
            while (it.hasNext()) {
                ListUtils.addItem(this.rangeNodes, it.next());
            }
            return;
        }
        ListUtils.addItem(this.rangeNodes, getCurrentNode());
    }

    @Override
    public void collectNodes() {
        if (this.done) {
            return;
        }
        ListUtils.addItem(this.rangeNodes, getCurrentNode());
    }

    /**
     * Removal waits until the traversal has finished collecting, and joining runs after removal,
     * on the cells that were collected.
     */
    public final void execute() {
        traverse();
        Iterator<DocNode> it = this.rangeNodes.iterator();
        while (it.hasNext()) {
            it.next().remove();
        }
        applyJoin(this.joinMode);
    }

    /**
     * True only when the joiner owns the range, the range starts at a bookmark-type node anchored
     * to node, and that start node's content kind is not 6.
     */
    public final boolean isBookmarkRange(DocNode node) {
        DocNode startNode = this.range.start.node;
        return this.ownsRange && TextUtil.isBookmarkType(startNode.getNodeType()) && startNode.getAnchorNode() == node && startNode.getContentKind() != 6;
    }

    /**
     * Mode 0 does nothing, mode 1 merges each collected cell into the node before it, mode 2
     * merges the node before it into the cell, and any other mode throws.
     */
    public final void applyJoin(int i) {
        DocNode target;
        DocNode previousSibling;
        if (i == 0) {
            return;
        }
        if (i == 1) {
            // Cells that are already detached, with no parent, are skipped. The target is the
            // preceding node, or the plain previous sibling when the content kind is 6.
            Iterator<CellNode> it2 = this.cellList.iterator();
            while (it2.hasNext()) {
                CellNode cellNode3 = it2.next();
                if (cellNode3.getParentNode() != null) {
                    if (cellNode3.getContentKind() != 6) {
                        target = cellNode3.getPrecedingNode();
                    } else {
                        target = cellNode3.previousSibling;
                    }
                    // Node types 5 on either side and type 28 on the target are left unmerged.
                    if (target != null && target.getNodeType() != 5 && cellNode3.getNodeType() != 5 && target.getNodeType() != 28) {
                        // New content goes after the last child of a composite target; a
                        // non-composite target hands the job to its parent, with the insertion
                        // placed after the target itself.
                        if (target.isComposite()) {
                            previousSibling = ((CellNode) target).lastChild;
                        } else {
                            DocNode parent = target.getParentNode();
                            previousSibling = target;
                            target = parent;
                        }
                        // A type 2 node is treated as a row: the source row body's children are
                        // inserted into the target body after its last child, and the source's
                        // attributes are then merged into the next row by joinRowCells.
                        if (cellNode3.getNodeType() == 2) {
                            RowNode rowNode3 = (RowNode) target;
                            RowNode rowNode4 = (RowNode) cellNode3;
                            CellNode sourceBody = rowNode4.getBody();
                            CellNode targetBody = rowNode3.getBody();
                            targetBody.insertNodes(sourceBody.firstChild, null, targetBody.lastChild);
                            DocNode nextRow = rowNode4.nextSibling;
                            if (nextRow != null) {
                                joinRowCells(rowNode4, (RowNode) nextRow);
                            }
                        } else {
                            CellNode cellNode4 = (CellNode) target;
                            cellNode4.insertNodes(cellNode3.firstChild, null, previousSibling);
                            // When the content kind is not 6, the nodes from just after the
                            // preceding node up to the cell are moved in as well.
                            if (cellNode3.getContentKind() != 6) {
                                cellNode4.insertNodes(cellNode3.getPrecedingNode().nextSibling, cellNode3, previousSibling);
                            }
                        }
                        // The emptied cell is then removed from the tree.
                        cellNode3.remove();
                    }
                }
            }
            return;
        }
        // Mode 2 moves content the other way, so the collected cell survives and the node before
        // it is removed.
        if (i == 2) {
            Iterator<CellNode> it = this.cellList.iterator();
            while (it.hasNext()) {
                CellNode cellNode = it.next();
                if (cellNode.getContentKind() != 6) {
                    target = cellNode.getPrecedingNode();
                } else {
                    target = cellNode.previousSibling;
                }
                // Skips detached cells, a missing target, type 5 on either side and type 28 on the
                // cell.
                if (cellNode.getParentNode() != null && target != null && cellNode.getNodeType() != 5 && target.getNodeType() != 5 && cellNode.getNodeType() != 28) {
                    if (!target.isComposite()) {
                        target = target.getParentNode();
                    }
                    // For rows, the target row's body is moved in front of the cell row's body.
                    // The target's attributes are then added where the cell row lacks them, and
                    // the target row is removed.
                    if (cellNode.getNodeType() == 2) {
                        RowNode rowNode = (RowNode) target;
                        RowNode rowNode2 = (RowNode) cellNode;
                        CellNode sourceBody = rowNode.getBody();
                        CellNode targetBody = rowNode2.getBody();
                        targetBody.moveNodes(sourceBody.firstChild, null, targetBody.firstChild, false);
                        joinRowCells(rowNode, rowNode2);
                        rowNode.remove();
                    } else {
                        CellNode cellNode2 = (CellNode) target;
                        if (cellNode.getContentKind() != 6) {
                            cellNode.moveNodes(cellNode2.nextSibling, cellNode, cellNode.firstChild, false);
                        }
                        // A type 27 cell sitting directly inside the target is unwrapped: its
                        // children move into the target before it, and the cell is removed.
                        // Otherwise the target's children go to the front of the cell, and the
                        // target is removed. Both cases resume updates in a finally block, so
                        // updates come back on even when the move throws.
                        if (cellNode.getNodeType() == 27 && cellNode2 == cellNode.getParentNode()) {
                            DocumentPart document = cellNode.getDocument();
                            document.suspendUpdates(0);
                            try {
                                cellNode2.moveNodes(cellNode.firstChild, null, cellNode, false);
                            } finally {
                                document.resumeUpdates(0);
                            }
                            cellNode.remove();
                        } else {
                            HostWindow window = cellNode2.getHostWindow();
                            Objects.requireNonNull(window);
                            window.suspendUpdates(0);
                            try {
                                cellNode.moveNodes(cellNode2.firstChild, null, cellNode.firstChild, false);
                            } finally {
                                window.resumeUpdates(0);
                            }
                            cellNode2.remove();
                        }
                    }
                }
            }
            return;
        }
        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: joinMode");
    }

    /**
     * Adds each attribute of rowNode to rowNode2 where rowNode2 lacks that key or holds an empty
     * attribute, which is removed first; non-empty attributes already on rowNode2 are kept.
     */
    public static void joinRowCells(RowNode rowNode, RowNode rowNode2) {
        Iterator<Attribute> it = rowNode.getAttributes().toList().iterator();
        while (it.hasNext()) {
            Attribute next = it.next();
            Attribute existing = rowNode2.getAttributes().get(next.getKey());
            if (existing == null || existing.isEmpty()) {
                if (existing != null) {
                    existing.remove();
                }
                rowNode2.getAttributes().add(next);
            }
        }
    }

    @Override
    public final void collectCell() {
        if (!isBookmarkRange(getCurrentNode())) {
            ListUtils.addItem(this.cellList, (CellNode) getCurrentNode());
        }
    }

    /**
     * Column ranges throw before any field is set.
     */
    public CellJoiner(RangeSpec range, int joinMode, boolean ownsRange) {
        super(range);
        if (range.isColumnRange()) {
            throw new IllegalArgumentException("Table column bookmark range removal is not supported.\r\nParameter name: range");
        }
        this.joinMode = joinMode;
        this.ownsRange = ownsRange;
    }
}
