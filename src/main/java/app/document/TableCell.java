/*
 * A table cell node holding its own attribute values in an AttributeStore. A lookup tries, in
 * order: the cell's own value (unless missing or locked), an extension handler on the table, a row
 * attribute mapped from the cell attribute id, and finally the store default. Copies get their own
 * store and drop the cached layout and listener. Visitors reach the cell through the primary and
 * secondary accept methods and then its children.
 */
package app.document;

public class TableCell extends ContainerNode<DocNode> implements AttributedNode, Copyable {
    public AttributeStore state;
    public NodeLayout cache;
    public NodeCollection listener;

    @Override
    public final DocNode copyWith(boolean includeChildren, NodeChangeListener payload) {
        TableCell copy = (TableCell) super.copyWith(includeChildren, payload);
        // Gives the copy its own store. getCachedLayout builds a fresh layout for the copy on
        // first use.
        copy.state = (AttributeStore) this.state.copy();
        copy.cache = null;
        copy.listener = null;
        return copy;
    }

    /** The cell's grid span and width as the table layout reads and sets them. */
    public final CellFormat cellFormat = new CellFormat();
    /** The cell's paragraphs, as a mail merge last listed them; null until listed. */
    public NodeCollection paragraphs;

    public TableCell(DocumentPart documentPart) {
        super(documentPart);
        this.state = new AttributeStore();
    }

    public TableCell(DocumentPart documentPart, AttributeStore state) {
        super(documentPart);
        this.state = state;
    }

    @Override
    public int getKind() {
        return 7;
    }

    @Override
    public final int acceptPrimary(NodeVisitor iFormatVisitor) {
        return iFormatVisitor.visitPrimary(this);
    }

    @Override
    public final int acceptSecondary(NodeVisitor iFormatVisitor) {
        return iFormatVisitor.visitSecondary(this);
    }

    public TableRowNode getOwner() {
        return (TableRowNode) getParentNode();
    }

    public boolean isFirstInOwner() {
        // False for a detached cell; otherwise compares identity with the row's first cell, as
        // isLastInOwner does with the last.
        return getOwner() != null && this == getOwner().getFirstCell();
    }

    public boolean isLastInOwner() {
        return getOwner() != null && this == getOwner().getLastCell();
    }

    public SectionNode getFirstChild() {
        // Finds the first child of kind 8; index -1 in getLastChild takes the last one.
        return (SectionNode) findChild(8, 0, false);
    }

    public SectionNode getLastChild() {
        return (SectionNode) findChild(8, -1, false);
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return visitChildren(visitor);
    }

    @Override
    @Deprecated
    public Object getAttribute(int i) {
        Object value = null;
        // An extension on the owning table is asked first, with this cell and the constant 2; a
        // non-null answer wins.
        if (getOwner() != null && getOwner().getContainer() != null) {
            Object extension = getOwner().getContainer().getExtension();
            ExtensionHandler eh = ExtensionHandler.class.isInstance(extension) ? (ExtensionHandler) extension : null;
            if (eh != null) {
                value = eh.resolveAttribute(i, this, 2);
            }
        }
        if (value != null)
            return value;
        if (getOwner() != null) {
            // Ids 3070 to 3100 map straight to row attributes. Ids 3110 to 3140 choose between two
            // row attributes by the position of the row or cell; 3120 reads 4060 for the row's
            // first cell and 4100 for any other cell.
            if (i == 3070) {
                return getOwner().getRowAttribute(4300);
            } else if (i == 3080) {
                return getOwner().getRowAttribute(4310);
            } else if (i == 3090) {
                return getOwner().getRowAttribute(4020);
            } else if (i == 3100) {
                return getOwner().getRowAttribute(4320);
            } else if (i == 3110) {
                return getOwner().getRowAttribute(getOwner().isFirstRow() ? 4050 : 4090);
            } else if (i == 3120) {
                return getOwner().getRowAttribute(isFirstInOwner() ? 4060 : 4100);
            } else if (i == 3130) {
                return getOwner().getRowAttribute(getOwner().isLastRow() ? 4070 : 4090);
            } else if (i == 3140) {
                return getOwner().getRowAttribute(isLastInOwner() ? 4080 : 4100);
            }
        }
        // Reached for a detached cell, or for an id with no row mapping.
        return AttributeStore.getDefault(i);
    }

    @Override
    @Deprecated
    public void setAttribute(int i, Object attribute) {
        state.set(i, attribute);
    }

    @Deprecated
    public Object lookupAttribute(int index) {
        // The cell's own value wins unless it is missing or is a Lockable reporting locked; then
        // the resolved attribute is returned.
        Object value = state.get(index);
        if (value == null)
            return getAttribute(index);
        Lockable lockable = Lockable.class.isInstance(value) ? (Lockable) value : null;
        if (lockable != null && lockable.isLocked()) {
            return getAttribute(index);
        }
        return value;
    }

    @Override
    @Deprecated
    public Object getRawAttribute(int index) {
        return state.get(index);
    }

    @Override
    @Deprecated
    public EventHandler getFont() {
        return state.getFont();
    }

    @Override
    @Deprecated
    public void setFont(EventHandler font) {
        // Writes key 14 of the store directly. setBackground, setForeColor and setBorderColor do
        // the same with keys 12, 13 and 15.
        state.set(14, font);
    }

    @Override
    @Deprecated
    public EventHandler getBorderStyle() {
        return state.getBorderStyle();
    }

    @Override
    @Deprecated
    public void clearAttributes() {
        state.clear();
    }

    public final int getIndexInParent() {
        ContainerNode parent = getOwner();
        // The cell's position in its row, or -1 when detached.
        return parent != null ? parent.indexOf(this) : -1;
    }

    public final int getIndexInOwner() {
        TableRowNode row = getOwner();
        if (row == null) {
            return -1;
        }
        ContainerNode owner = row.getContainer();
        // Returns the row's position in its table, not the cell's; -1 when the cell or its row is
        // detached.
        return owner != null ? owner.indexOf(row) : -1;
    }

    @Override
    @Deprecated
    public void setBackground(EventHandler color) {
        state.set(12, color);
    }

    @Override
    @Deprecated
    public void setForeColor(Color2 color) {
        state.set(13, color);
    }

    @Override
    @Deprecated
    public Color2 getFillColor() {
        return state.getFillColor();
    }

    @Override
    @Deprecated
    public Color2 getColor() {
        return state.getColor();
    }

    @Override
    @Deprecated
    public void setBorderColor(Color2 color) {
        state.set(15, color);
    }

    @Override
    @Deprecated
    public void resetStyle() {
        // Removes only keys 13 and 15, the keys written by setForeColor and setBorderColor; keys
        // 12 and 14 stay.
        state.remove(13);
        state.remove(15);
    }

    public final void copyAttributeTo(int attributeId, AttributeStore destination) {
        // Stores the resolved value, so row-derived values and defaults are copied, not just the
        // cell's own.
        destination.set(attributeId, this.getAttribute(attributeId));
    }

    public NodeLayout getCachedLayout() {
        // Built on first request and reused afterwards.
        if (this.cache == null)
            this.cache = new NodeLayout(this);
        return this.cache;
    }

    @Override
    public final boolean isCompatible(DocNode entry) {
        // TextUtil.isAllowedInCell decides which nodes may be placed in a cell.
        return TextUtil.isAllowedInCell(entry);
    }

    /** The cell's own value for key, without resolution. */
    @Override
    public Object getValue(int key) {
        return state.get(key);
    }

    @Override
    public void setValue(int key, Object value) {
        state.set(key, value);
    }

    @Override
    public void removeAt(int key) {
        state.remove(key);
    }

    /** Clears the cell's own values. */
    @Override
    public void reset() {
        clearAttributes();
    }

    /** The table the cell's row is in, or null for a detached cell or row. */
    public Table getTable() {
        return getOwner() != null ? getOwner().getContainer() : null;
    }

    /** The cell's entry callback: acceptPrimary. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return acceptPrimary(visitor);
    }

    /** The cell's exit callback: acceptSecondary. */
    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return acceptSecondary(visitor);
    }
}
