package app.document;

import java.util.Objects;

import misc.BoolHolder;

/**
 * Node that owns a style attribute set and a property set and resolves
 * formatting values from them.
 */
public class SiblingNode extends ContainerNode<DocNode> implements AttributedNode, IndexedStore {
    public Tokenizer sectionHelper;
    public Anchor anchor;
    public Paragraph renderer;
    public StyleCache cache;
    public TypedItemList listHelper;
    public int nodeFlags;
    /** The paragraph id written for the paragraph (w14:paraId); 0 until one is given. */
    public int paraId;
    /** The text id written for the paragraph (w14:textId); 0 until one is given. */
    public int textId;
    public int nodeFlags2;
    public StyleAttributes styleSheet;
    public ConfigSource propertySet;

    /**
     * Constructs a node with empty attribute and property sets.
     */
    public SiblingNode(DocumentPart owner) {
        super(owner);

        StyleAttributes attrs = new StyleAttributes();
        ConfigSource props = new ConfigValues();
        styleSheet = attrs;
        propertySet = props;
    }

    /**
     * Folds half of attribute 190 into the running minY/maxY range and sets heightFlag. The value
     * comes from this node's own store, falling back to the inherited value. That fallback must be
     * non-null, since unboxing null throws NullPointerException.
     */
    public static void updateBounds(IndexedStore attrs, DoubleHolder minY, DoubleHolder maxY, BoolHolder heightFlag) {
        Object height = attrs.getStyleAttribute(190);
        int i;

        if (height != null)
            i = (int)height;
        else
            i = (int)attrs.getInheritedValue(190);

        // Dividing by 2.0 keeps odd halves. For example, 25 gives 12.5; with minY 10 and maxY 5,
        // the result is minY 10 and maxY 12.5.
        double h2 = i / 2.0;

        minY.value = Math.min(h2, minY.value);
        maxY.value = Math.max(h2, maxY.value);

        // heightFlag is sticky: once true, later calls never clear it or read attribute 50.
        if (!heightFlag.value) {
            Object id = attrs.getStyleAttribute(50);

            // True when 190 is stored directly, or when attribute 50 is present with any value
            // other than 10.
            heightFlag.value = (height != null) ||
                               (id != null && (int)id != 10);
        }
    }

    /**
     * Checks if this node has a non-null parent and is owned by a layout node, and either:
     *   1. the parent is a block container and the owner's last node is flagged, or
     *   2. this node is the parent's last child.
     */
    public final boolean isActiveInParent() {
        ContainerNode<DocNode> owner = getParent();

        if (owner == null) {
            return false;
        }

        // Block containers decide by the owner's last node, not by this node's position among the
        // parent's children.
        if (TextUtil.isBlockContainer(owner)) {
            return (hasLayoutOwner() && isFlagged(getOwner().lastChild));
        } else {
            return hasLayoutOwner() && this == owner.getLastChild();
        }
    }

    /**
     * Primary entries go to slot 0 and secondary entries to slot 1. Each is added only when both
     * its keys and its numbering are non-null. Otherwise that slot is left unchanged here.
     */
    public final void copyStyleIds(SiblingNode from) {
        if ((from.getStyleCache().primaryKeys != null) &&
            (from.getStyleCache().primaryNumbering != null))
        {
            getStyleCache().addEntries(from.getStyleCache().primaryKeys,
                from.getStyleCache().primaryValues,
                new NumberingInfo(from.getStyleCache().primaryNumbering), 0);
        }

        if ((from.getStyleCache().secondaryKeys != null) &&
            (from.getStyleCache().secondaryNumbering != null))
        {
            getStyleCache().addEntries(from.getStyleCache().secondaryKeys,
                from.getStyleCache().secondaryValues,
                new NumberingInfo(from.getStyleCache().secondaryNumbering), 1);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void removeAttribute(int i) {
        FormatterDefaults attrs = styleSheet;

        // The cursor is reset before the id is mapped to a position.
        attrs.resetCursor();

        // Reuses i as the position; a negative result means the id is not stored, so nothing is
        // removed.
        i = attrs.indexOf(i);

        if (i >= 0) {
            attrs.removeAt(i);
        }
    }

    /**
     * True only when attribute 1120 at order 0 is non-zero and the primary keys have entries.
     */
    public final boolean hasHeaderSettingKey() {
        if (hasHeaderSetting()) {
            String[] keys = getStyleCache().primaryKeys;

            return app.core.ImageDetector.hasEntries(keys);
        } else {
            return false;
        }
    }

    /**
     * Checks whether this node has a change record whose type is 1.
     */
    public final boolean hasTitleSetting() {
        ChangeRecord r = getChangeRecord();

        return ((r != null) && (r.revisionType == 1));
    }

    /**
     * <p>Retrieves the layout node that owns this node.</p>
     */
    public final LayoutNode getLayoutOwner() {
        ContainerNode<DocNode> node = getOwner();

        // Null when there is no owner or the owner is not a layout node.
        return LayoutNode.class.isInstance(node) ? (LayoutNode)node : null;
    }

    // Collects the properties for the given order into a new property set.
    public final ConfigSource collectProperties(int id) {
        // Each call fills a fresh set, so callers never share the result.
        ConfigSource props = new ConfigValues();

        NodeUtils.mergeProperties(getDocument(), this, propertySet, props, id);

        return props;
    }

    public final Extension getSubtreeAt(int order) {
        // Attribute 1000 at the given order names the extension; when it is absent, id 0 is used.
        Integer id = (Integer)styleSheet.getValueAt(1000, order);

        return getDocument().context.getExtension((id != null) ? id : 0, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCompatible(DocNode next) {
        // A picture shape that is inline or has code 20 is refused when child 18 is already an
        // inline picture shape. Child 18 must be a picture shape or null, or the cast throws.
        PictureShape buttonShape = (PictureShape.class.isInstance(next) ? (PictureShape)next : null);

        if (buttonShape != null) {
            if (buttonShape.isInline() || (buttonShape.getShapeCode() == 20)) {
                buttonShape = (PictureShape)getChild(18);

                if ((buttonShape != null) && buttonShape.isInline()) {
                    return false;
                }
            }
        }

        return TextUtil.isInlineContent(next);
    }

    /**
     * Retrieves the paragraph renderer for this node.
     */
    public Paragraph getRenderer() {
        // Created lazily on first use; copy() clears it so a copy builds its own renderer bound to
        // itself.
        if (renderer == null) {
            renderer = new Paragraph(this, this, getDocument().registry);
        }

        return renderer;
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setAttributeAndNotify(int i, Object value) {
        // The value is stored before any notification, so listeners see the new value.
        styleSheet.setValue(i, value);

        // Only these five ids notify, and only for kind-1 documents that have an outer node. Such
        // documents must be HostWindow instances for the cast below.
        if (((i == 1155) || (i == 1165) || (i == 1175) || (i == 1205) || (i == 1225)) &&
            (getDocument() != null) &&
            (getOuterNode() != null) &&
            (getDocument().getKind() == 1))
        {
            ChangeNotifier notifier = new ChangeNotifier();

            notifier.attach((HostWindow)getDocument());
            notifier.setSource(getOuterNode());
            notifier.notifyChange(this);
        }
    }

    /**
     * Retrieves this node's section helper.
     */
    public Tokenizer getSectionHelper() {
        if (sectionHelper == null) {
            sectionHelper = new Tokenizer(this, getDocument().context);
        }

        return sectionHelper;
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getInheritedValue(int i) {
        DocumentLookup context = getDocument().context;

        // The extension named by the property set (mode 10) is searched first. The order-0 subtree
        // is the fallback; null means neither holds the id.
        Object value = context.getExtension(propertySet.lookupId(), 10).lookupValue(i, false);

        if (value != null) {
            return value;
        }

        value = getSubtreeAt(0).lookupValue(i, true);

        return value;
    }

    /**
     * Checks if any of this node's styles or properties have outstanding changes.
     */
    public final boolean hasPendingChanges() {
        // A source reference alone counts as pending, even when neither set reports changes.
        return (propertySet.hasChanges() ||
                styleSheet.hasChanges() ||
                (styleSheet.getSourceRef() != null));
    }

    /**
     * Checks whether the first table row node of the document is this node's outer node.
     */
    public boolean isFirstOfKind() {
        if (!isCurrentSection()) {
            return false;
        }

        // Only the first table row node among the document's top-level nodes is compared. With
        // none present, the result is true.
        for (DocNode n = getDocument().firstNode; n != null; n = n.nextSibling) {
            if (n instanceof TableRowNode) {
                return (n == getOuterNode());
            }
        }

        return true;
    }

    /**
     * Checks if the change record for this node is of type 1 and this node is its root child.
     */
    public boolean isCurrentSection() {
        ChangeRecord r = getChangeRecord();

        return ((r != null) && (r.revisionType == 1) && (this == r.getRootChild()));
    }

    public final LinkedSection getLinkedSection(boolean local) {
        // A list id of 0 from attribute 1120 means no linked list, so null is returned.
        int t = (int)getPropertyOrDefault(1120, (local ? 1 : 0));

        if (t == 0) {
            return null;
        }

        return getDocument().registry.getList(t).getLevel((Integer)getPropertyOrDefault(1110, (local ? 1 : 0)));
    }

    @Deprecated
    @Override
    public void removeProperty(int i) {
        FormatterDefaults attrs = propertySet;

        attrs.resetCursor();

        i = attrs.indexOf(i);

        if (i >= 0) {
            attrs.removeAt(i);
        }
    }

    /**
     * Resolution order: the linked list level's attributes, then the subtree extension for the
     * order, then table-cell defaults, then document defaults, then built-in defaults. The first
     * non-null value wins.
     */
    public final Object resolveProperty(int id, int order) {
        LinkedSection section = getDocument().registry.findLevel(styleSheet, order);

        if (section != null) {
            Object value = section.getAttributes().getValue(id);

            if (value != null) {
                return value;
            }
        }
        else {
            // With no list level and 1120 explicitly 0, list attributes resolve to 0 instead of
            // falling through to inherited values.
            Object value = styleSheet.getValueAt(1120, order);

            if ((value != null) && ((int)value == 0)) {
                if (StyleAttributes.isListAttribute(id)) {
                    return 0;
                }
            }
        }

        Object value = getSubtreeAt(order).findValue(id, order);

        if (value != null) {
            return value;
        }

        // Cell defaults apply only inside a layout owner whose outer row has a table helper, and
        // whose extension handler's type code is not 105.
        boolean getDefaults = false;

        LayoutNode ln = getLayoutOwner();
        if (ln != null) {
            RowNode row = ln.getOuterNode();
            if (row != null) {
                if (row.getRowHelper() != null) {
                    Extension ext = getDocument().context.findExtension(getSectionDetails().getKeyName(), false);

                    ExtensionHandler et = (ExtensionHandler.class.isInstance(ext) ? (ExtensionHandler)ext : null);

                    getDefaults = ((et != null) && (et.typeCode != 105));
                }
            }
        }

        if (getDefaults) {
            value = ((ExtensionHandler)getSectionDetails().getOwnerExtension()).findCellValue(
                id, getLayoutOwner(), 1);

            if (value != null) {
                return value;
            }
        }

        FormatterDefaults defaults = getDocument().context.defaults;

        value = defaults.getValue(id);

        if (value == null) {
            value = defaults.getDefault(id);
        }

        return value;
    }

    /**
     * Flag bits: 1 copies document defaults first, 64 also copies the static defaults and zeroes
     * list spacing, 4 adds table-cell attributes, 16 adds the field value, 8 adds the sink style,
     * 128 skips copying local values, and 2 normalizes at the end. Later steps override earlier
     * ones, so the order matters.
     */
    public final void applyProperties(StyleAttributes attrs, int flags) {
        final int DISABLE_LOCALS       = 128;
        final int APPLY_CONTEXT        = 64;
        final int RESET                = 04;
        final int APPLY_STYLE          = 01;

        boolean propSlots       = ((flags & APPLY_CONTEXT)        != 0);
        boolean applyStyle      = ((flags & APPLY_STYLE)          != 0);
        boolean disableLocals   = ((flags & DISABLE_LOCALS)      == 0);
        // Bit 128 is stripped so it never reaches resolveFor or the extension.
        int flags2    = (flags & (~DISABLE_LOCALS));

        if (applyStyle) {
            FormatterDefaults context = getDocument().context.defaults;

            if (propSlots) {
                Objects.requireNonNull(context);
                // Static defaults are copied before the document defaults so the latter override
                // them.
                StyleAttributes.defaults.copyTo(attrs, null);
            }

            context.copyTo(attrs, null);
        }

        if ((flags2 & RESET) != 0) {
            LayoutNode ln = getLayoutOwner();
            if ((ln != null) && (ln.getOuterNode() != null)) {
                Table rt = ln.getOuterNode().getRowHelper(); // Table of the table row
                if (rt != null) {
                    Extension ext = rt.getOwnerExtension();
                    ExtensionHandler et = (ExtensionHandler.class.isInstance(ext) ? (ExtensionHandler)ext : null);
                    if (et != null) {
                        et.applyCellAttributes(ln, attrs);
                    }
                }
            }
        }

        StyleAttributes props = styleSheet.resolveFor(flags2);

        if (((flags2 & 16) != 0) && styleSheet.hasFieldValue()) {
            PatternValue fields = (PatternValue)styleSheet.getFieldValue().get();

            attrs.setValue(10010, fields);
        }

        Extension i = getDocument().context.getExtension(props.getExtensionId(), 0);
        // Bits 1 and 64 are removed before the extension runs, so it does not reapply defaults.
        // For example, flags 65 gives pf2 64, and 0 is passed.
        int pf2 = (applyStyle ? (flags2 & (~APPLY_STYLE)) : flags2);

        i.applyAttributes(attrs, (propSlots ? (pf2 & (~APPLY_CONTEXT)) : pf2));

        // The list is reapplied only when the extension left a different list id or level than the
        // local props hold.
        boolean application = ((attrs.getListId() != props.getListId()) || (attrs.getListLevel() != props.getListLevel()));

        if (application) {
            StyleAttributes properties;

            // When only attrs holds 1110, it is set on the result of deepCopy, never on props
            // itself.
            if (!props.contains(1110) && attrs.contains(1110)) {
                properties = (StyleAttributes)props.deepCopy();

                properties.setValue(1110, attrs.getStored(1110));
            }
            else {
                properties = props;
            }

            getDocument().registry.applyList(properties, attrs);
        }

        if (((flags2 & 8) != 0) && styleSheet.contains(1585)) {
            StyleRegistry registry = getDocument().sinkRegistry;
            FormatterDefaults source = styleSheet;
            boolean noDetails = (getSectionDetails() == null);

            Objects.requireNonNull(registry);

            Object sinkId = source.getValue(1585);

            if (sinkId != null) {
                registry.resolve((Integer)sinkId, noDetails).copyTo(attrs, null);
            }
        }

        // Local values are copied only when bit 128 is clear; applyTo below always runs.
        if (disableLocals) {
            props.copyTo(attrs, null);
        }

        props.applyTo(attrs);

        // For list items, indents not stored locally are reset to 0. Spacing 1165/1175 is zeroed
        // when bit 64 is set and removed otherwise.
        if (props.isListItem()) {
            if (!props.contains(1170)) {
                attrs.setPrimaryIndent(0);
            }

            if (!props.contains(1160)) {
                attrs.setSecondaryIndent(0);
            }

            if (!props.contains(1165)) {
                if (propSlots) {
                    attrs.put(1165, 0);
                }
                else {
                    attrs.remove(1165);
                }
            }

            if (!props.contains(1175)) {
                if (propSlots) {
                    attrs.put(1175, 0);
                }
                else {
                    attrs.remove(1175);
                }
            }
        }

        if (getOwner() instanceof PictureShape) {
            attrs.clearShapeAttributes();
        }

        // Normalization runs last so it sees every layer applied above.
        if ((flags2 & 2) != 0) {
            attrs.normalize();
        }
    }

    /**
     * True when there are no children.
     */
    public final boolean allChildrenVisible() {
        NodeFilter filter = getChildFilter();
        NodeIterator it = new NodeIterator<DocNode>(filter);

        DocNode n;
        while (it.hasNext()) {
            n = (DocNode)it.next();

            if (!TextUtil.isVisibleKind(n.getKind())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Walks from the last node up through its parent nodes and checks whether any of them is visible.
     */
    public final boolean hasVisibleAncestor() {
        // Starts at lastNode, so the result is false when lastNode is null.
        DocNode n = lastChild;

        while (n != null) {
            if (TextUtil.isVisible(n)) {
                return true;
            }

            n = n.parentNode;
        }

        return false;
    }

    /**
     * Checks whether attribute 1120 at order 1 is set and the secondary style keys have entries.
     */
    public final boolean hasTitleSettingKey() {
        if (hasPageNumberSetting()) {
            String[] keys = getStyleCache().secondaryKeys;

            return app.core.ImageDetector.hasEntries(keys);
        } else {
            return false;
        }
    }

    /**
     * Uses the given sets as they are; no new sets are created here.
     */
    public SiblingNode(DocumentPart owner, StyleAttributes attrs, ConfigSource props) {
        super(owner);

        styleSheet = attrs;
        propertySet = props;
    }

    public final boolean isPlaceholderOwner() {
        ContainerNode<DocNode> owner = getOwner();

        return ((owner instanceof PictureShape) && (owner.getRootChild() == this));
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public EventHandler getEventHandler() {
        return propertySet.getEventHandler();
    }

    public final boolean isOwnedByFrame() {
        ContainerNode<DocNode> owner = getOwner();

        return ((owner instanceof FrameContainer) && (this == owner.getRootChild()));
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getAttributeValue(int id) {
        return getPropertyOrDefault(id, 0);
    }

    public final boolean isOwnedByBorder() {
        ContainerNode<DocNode> owner = getOwner();

        return ((owner instanceof BorderNode) && (this == owner.getRootChild()));
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setDefaultColor(Color2 value) {
        propertySet.setValue(15, value);
    }

    public final boolean isOwnedByAnnotation() {
        ContainerNode<DocNode> owner = getOwner();

        return ((owner instanceof Annotation) && (this == owner.getRootChild()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(NodeVisitor visitor) {
        return visitChildren(visitor);
    }

    public final Extension getFirstSubtree() {
        return getSubtreeAt(0);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Color2 getDefaultColor() {
        return propertySet.getDefaultColor();
    }

    public final boolean isPlainFrame() {
        if (getPendingParent() != null) {
            return false;
        }

        // getParent() and getOuterNode() must be non-null here when no parent is pending.
        if ((getParent().getKind() != 3) || getOuterNode().isMarked()) {
            return false;
        }

        return true;
    }

    /**
     * Retrieves the display label for this node: primary when it is the root child of
     * a layout owner, secondary when it is the current section, otherwise the fallback.
     */
    @Override
    public final String getDisplayName() {
        // The layout-owner check comes first, so it takes precedence over the current-section
        // label.
        if (isLayoutOwnerRoot()) {
            return NodeLabels.primary;
        } else if (isCurrentSection()) {
            return NodeLabels.secondary;
        }

        return NodeLabels.fallback;
    }

    /**
     * Retrieves the kind identifier of this node.
     */
    @Override
    public int getKind() {
        return 8;
    }

    public final TextRun getFirstTextRun() {
        return (TextRun)findChild(21, 0, false);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getValue(int id) {
        return resolveProperty(id, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void reset() {
        propertySet.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getLocalValue(int id) {
        return styleSheet.getValue(id);
    }

    public final StyleAttributes buildSectionProps(int flags) {
        StyleAttributes attrs = new StyleAttributes();

        applyProperties(attrs, flags);

        return attrs;
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void clearStyles() {
        styleSheet.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFrameStart(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFrameEnd(this);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setForeColor(Color2 value) {
        propertySet.setValue(13, value);
    }

    /**
     * Retrieves the style cache for this node.
     */
    public StyleCache getStyleCache() {
        if (cache == null) {
            cache = new StyleCache(this);
        }

        return cache;
    }

    /**
     * Creates a new font settings helper for this node.
     */
    public FontSettings createStructureHelper() {
        return new FontSettings(this, getDocument());
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getStyleAttribute(int id) {
        return propertySet.getValue(id);
    }

    public final RowNode getFrameStyle() {
        if (getLayoutOwner() != null) {
            return getLayoutOwner().getOuterNode();
        }

        return null;
    }

    /**
     * Retrieves the outer table row node of this node.
     */
    public TableRowNode getOuterNode() {
        return (TableRowNode)getChild(2);
    }

    /**
     * Retrieves this node's change record.
     */
    public ChangeRecord getChangeRecord() {
        return (ChangeRecord)getAncestor(ChangeRecord.class);
    }

    public final Table getSectionDetails() {
        if (getFrameStyle() != null) {
            return getFrameStyle().getRowHelper();
        } else {
            return null;
        }
    }

    /**
     * Retrieves the typed item list helper for this node.
     */
    public TypedItemList getListHelper() {
        if (listHelper == null) {
            listHelper = new TypedItemList(this, 1);
        }

        return listHelper;
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Color2 getBorderColor() {
        return propertySet.getBorderColor();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setBackgroundHandler(EventHandler value) {
        propertySet.setValue(12, value);
    }

    /**
     * Checks if the config source is locked.
     */
    public boolean isLocked() {
        return propertySet.isLocked();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public EventHandler getFocusHandler() {
        return propertySet.getFocusHandler();
    }

    /**
     * Checks if the owner is a layout node whose root child is this node.
     */
    public boolean isLayoutOwnerRoot() {
        ContainerNode<DocNode> owner = getOwner();

        return ((owner instanceof LayoutNode) && (owner.getRootChild() == this));
    }

    /**
     * Checks if the change record is an attribute whose root child is this node.
     */
    public boolean isAttributeRoot() {
        ContainerNode<DocNode> owner = getChangeRecord();

        return ((owner instanceof Attribute) && (owner.getRootChild() == this));
    }

    /**
     * Checks if the owner of this node is a layout node.
     */
    public boolean hasLayoutOwner() {
        return getOwner() instanceof LayoutNode;
    }

    /**
     * Creates a copy of this node with copied attribute and property sets.
     */
    @Override
    public final DocNode copy(boolean deep, NodeChangeListener listener) {
        // Helpers are cleared because the original's helpers were created with the original node.
        // The copy recreates them lazily for itself.
        SiblingNode newNode = (SiblingNode)super.copy(deep, listener);

        newNode.styleSheet = (StyleAttributes)styleSheet.deepCopy();
        newNode.propertySet = (ConfigSource)propertySet.deepCopy();
        newNode.sectionHelper = null;
        newNode.anchor = null;
        newNode.renderer = null;
        newNode.cache = null;
        newNode.listHelper = null;

        return newNode;
    }

    /**
     * Checks if the wrap alignment property is set.
     */
    public boolean hasTextWrap() {
        return propertySet.hasTextWrap();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setProperty(int fields, Object property) {
        propertySet.setValue(fields, property);
    }

    /**
     * Finds the last child of kind 21. If {@code nonAnchored} is true, children whose
     * name is empty are skipped.
     */
    public final TextRun findLastTextRun(boolean nonAnchored) {
        // Every match overwrites result, so the last matching run wins; null when none matches.
        DocNode n = getFirstNode();
        TextRun result = null;

        while (n != null) {
            if ((n.getKind() == 21) && (!nonAnchored || !app.core.StringUtils.isNullOrEmpty(n.getName()))) {
                result = (TextRun)n;
            }

            n = n.next();
        }

        return result;
    }

    public final Object getPropertyOrDefault(int fields, int order) {
        // A value stored locally at that order wins over anything resolved.
        Object r = styleSheet.getValueAt(fields, order);

        if (r != null) {
            return r;
        }
        else {
            return resolveProperty(fields, order);
        }
    }

    public final boolean hasPageNumberSetting() {
        // Attribute 1120 at order 1 must resolve to a non-null value, or unboxing throws.
        return ((int)getPropertyOrDefault(1120, 1) != 0);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void clearColors() {
        propertySet.remove(13);
        propertySet.remove(15);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public Object getStoredValue(int level, int storeId) {
        return styleSheet.getValueAt(level, storeId);
    }

    /**
     * Checks whether attribute 1120 at order 0 is non-zero.
     */
    public final boolean hasHeaderSetting() {
        return ((int)getPropertyOrDefault(1120, 0) != 0);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void setActionHandler(EventHandler value) {
        propertySet.setValue(14, value);
    }

    /** The paragraph mark's own run property for id, without inheritance. */
    @Override
    public Object peekValue(int id) {
        return propertySet.getValue(id);
    }

    /** Sets the paragraph mark's run property id. */
    @Override
    public void setValue(int id, Object value) {
        propertySet.setValue(id, value);
    }

    /** Removes the paragraph mark's run property id. */
    @Override
    public void removeAt(int id) {
        removeProperty(id);
    }

    /** The container the node is about to be inserted into, while it is not yet attached. */
    public ContainerNode<DocNode> pendingParent;

    /** The container that owns this node: its parent. */
    public ContainerNode<DocNode> getOwner() {
        return getParent();
    }

    public ContainerNode<DocNode> getPendingParent() {
        return pendingParent;
    }

    /** All direct children of this node. */
    public NodeFilter getChildFilter() {
        return new NodeFilter<>(this, 0, false);
    }

    /** Whether node is this node, as the last node of a block container is checked. */
    public final boolean isFlagged(DocNode node) {
        return node == this;
    }

    /** The nearest ancestor that is an instance of type, or null. */
    public DocNode getAncestor(Class<?> type) {
        for (DocNode n = getParent(); n != null; n = n.getParent()) {
            if (type.isInstance(n)) {
                return n;
            }
        }
        return null;
    }
}
