/*
 * Base for tree nodes whose behaviour switches on an integer kind from getKind. Children, visible
 * children, the first visible child, properties, document, navigator and depth are all computed on
 * first request and cached in fields. copy clears those caches on the clone and reparents its
 * children and links. The node also carries chart-group flags and labels used by the label queries
 * at the end.
 */
package app.document;

import app.core.LinkList;
import app.core.ListUtils;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class of nodes with a kind, lazily built children and properties.
 */
public abstract class Node2 implements Cloneable {

    public HostHolder host;
    public PropertyBag2 properties;
    public ChildList childList;
    public ArrayList<ChildNode> visibleChildren;
    public ChildNode firstVisibleChild;
    public DocumentPart document;
    public NodeInfo info;
    /**
     * Every kind test below depends on this number.
     */
    public abstract int getKind();

    /**
     * Creates a copy of this node and attaches the copied children to it.
     */
    public final Node2 copy() {
        Node2 copy = null;
        try {
            // The clone is shallow, so every field that must not be shared with the original is
            // reset or rebuilt below.
            copy = (Node2) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        // Cleared caches are rebuilt lazily against the copy on next use.
        copy.host = null;
        copy.navigator = null;
        copy.visibleChildren = null;
        copy.firstVisibleChild = null;
        if (getProperties() != null) {
            copy.properties = getProperties().copy();
        }

        // Each child in the copy's new list, its link and every ParentLink in its link set are
        // pointed at the copy. Without this they would still report the original as owner.
        copy.childList = new ChildList(copy, 1);
        for (ChildNode cl : copy.getChildren()) {
            cl.owner = copy;
            if (cl.link != null) {
                cl.link.owner = copy;
            }

            {
                Iterator iterator = ((LinkList.Snapshot) cl.linkSet.links.snapshot()).iterator();
                while (iterator.hasNext()) {
                    ((ParentLink) iterator.next()).owner = copy;
                }
            }

            if (cl.shape != null) {
                cl.shape.attach(copy, cl);
            }
        }

        // A stored layout is reattached to the copy. getProperties here also creates the bag if
        // the original had none.
        ChartSpec layout = (ChartSpec) (copy.getProperties().getProperty(3));
        if (layout != null) {
            layout.attach(copy, null);
        }
        return copy;
    }

    public final DocumentPart getDocument() {
        if (document == null) {
            // A null result is cached too, so it is retried on every call until a host with a
            // context is set.
            document = host != null && getContext() != null ? getContext().parentLink.getDocument() : null;
        }
        return document;
    }

    public final boolean isBlank() {
        // Kinds 0 to 15 are blank only with no visible children. Every other kind counts as blank.
        switch (getKind()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return getVisibleChildren().size() == 0;

            default:
                return true;
        }
    }

    public final int toDisplayIndex(int index) {
        // Example: with 5 visible children on a reversed axis, index 1 maps to 3. Non-composite
        // kinds keep the index unchanged.
        if (isComposite() && getNavigator().getAxis() != null && getNavigator().getAxis().isReversed()) {
            return getVisibleChildren().size() - index - 1;
        } else {
            return index;
        }
    }

    public final void setValue(int index, String value) {
        if (host != null) {
            // Without a host the call does nothing.
            host.viewer.setTextAt(index, value);
        }
    }

    public final boolean hasContent() {
        switch (getKind()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
                return true;

            case 16:
                // True if any child is in a state other than 5 or 6.
                for (ChildNode child : getChildren()) {
                    if (child.state != 5 && child.state != 6) {
                        return true;
                    }
                }
                return false;

            default:
                return false;
        }
    }

    public boolean hasChildContent() {
        // Applies only with exactly one child and a first visible child. Then the result is true
        // if any of its links is active, else it is property 14.
        if (getChildren().getCount() == 1 && getFirstVisibleChild() != null) {
            boolean anyActive = false;
            Iterator iterator = ((LinkList.Snapshot) getFirstVisibleChild().linkSet.links.snapshot()).iterator();
            while (iterator.hasNext()) {
                if (((ParentLink) iterator.next()).isActive()) {
                    anyActive = true;
                    break;
                }
            }
            return anyActive
                   || (Boolean) getProperties().getPropertyValue(14);
        }
        return false;
    }

    public final ViewContext getContext() {
        // Needs host to be set; getNavigator depends on this too.
        return (host).viewer.context;
    }

    public final Navigator getNavigator() {
        if (navigator == null) {
            navigator = new Navigator((host).viewer.context, this);
        }
        return navigator;
    }

    public Navigator navigator;
    /**
     * -1 marks depth as not yet computed.
     */
    public int cachedDepth = -1;
    public int axisCount;
    public final boolean isCollapsed() {
        // Property 12 equal to 1 or 2 counts as collapsed, while isOrdered accepts only 1.
        int value = (int) (getProperties().getPropertyValue(12));
        return value == 1 || value == 2;
    }

    public final ChartSpec getOrCreateLayout() {
        Object layout = getProperties().getPropertyValue(3);
        // When property 3 is absent, a new ChartSpec is returned each call without being stored
        // here.
        return layout != null ? (ChartSpec) layout : new ChartSpec(this, null);
    }

    public final boolean isComposite() {
        int kind = getKind();
        return kind == 1
               || kind == 3
               || kind == 8
               || kind == 11
               || kind == 13
               || kind == 14;
    }

    public final boolean isOrdered() {
        return (int) getProperties().getPropertyValue(12) == 1;
    }

    /**
     * Add axis to the node.
     */
    public final void addAxis(int axis) {
        // Axes fill property slots 0, 1 and 2 in call order. A fourth call throws and leaves
        // axisCount unchanged.
        if (axisCount == 0) {
            getProperties().setProperty(0, axis);
        } else if (axisCount == 1) {
            getProperties().setProperty(1, axis);
        } else if (axisCount == 2) {
            getProperties().setProperty(2, axis);
        } else {
            throw new IllegalArgumentException("there cannot be more than 3 axis.");
        }

        axisCount++;
    }

    public final boolean isRangeKind() {
        int kind = getKind();
        return kind == 10 || kind == 11;
    }

    public final boolean isTable() {
        return getKind() == 2;
    }

    public final boolean isKindFifteen() {
        return getKind() == 15;
    }

    public final boolean isKindFourteen() {
        return getKind() == 14;
    }

    public final boolean isKindThirteen() {
        return getKind() == 13;
    }

    public final boolean isInlineKind() {
        int kind = getKind();
        return kind == 7 || kind == 8 || kind == 9 || kind == 12;
    }

    public final boolean isKindFive() {
        return getKind() == 5;
    }

    /**
     * Returns the largest depth of the children; the value is cached once it is not negative.
     */
    public final int getDepth() {
        // Example: children of depth 2 and 4 give 4. With no children the value stays -1, so it is
        // recomputed on every call.
        if (cachedDepth < 0) {
            for (ChildNode child : getChildren()) {
                cachedDepth = Math.max(cachedDepth, child.getDepth());
            }
        }

        return cachedDepth;
    }

    public final PropertyBag2 getProperties() {
        if (properties == null) {
            properties = new PropertyBag2(getDocument());
        }
        return properties;
    }

    public final ArrayList<ChildNode> getVisibleChildren() {
        // Built once from the visible children in order. Nothing shown here refreshes it except
        // copy.
        if (visibleChildren == null) {
            visibleChildren = new ArrayList<ChildNode>();
            for (ChildNode child : getChildren()) {
                if (child.isVisible()) {
                    ListUtils.add(visibleChildren, child);
                }
            }
        }

        return visibleChildren;
    }

    public final ChildList getChildren() {
        if (childList == null) {
            childList = new ChildList(this, 1);
        }
        return childList;
    }

    public final ChildNode getFirstVisibleChild() {
        // Prefers the first visible child whose flags are not none, else the first visible child.
        // A null result is not cached.
        if (firstVisibleChild == null) {
            firstVisibleChild = getVisibleChildren().size() == 0 ? null : getVisibleChildren().get(0);
            for (int i = 0; i < getVisibleChildren().size(); i++) {
                if (!getVisibleChildren().get(i).getFlags().isNone()) {
                    firstVisibleChild = getVisibleChildren().get(i);
                    break;
                }
            }
        }

        return firstVisibleChild;
    }


    /** The plot area the group belongs to. */
    public SettingsModel chartSettings;
    /** The group's data labels. */
    public final LabelSet labels = new LabelSet(this);
    /** Whether the values are stacked to 100 percent. */
    public boolean normalized;
    /** Whether the values are drawn in reverse order. */
    public boolean reversed;
    /** Whether the values cross the category axis between categories. */
    public boolean crossing;
    /** Whether hits on the group's labels are tested against their edges rather than their centres. */
    public boolean edges = true;

    /** Whether the group is drawn on a category and a value axis (an AxisGroup). */
    public final boolean isChart() {
        return this instanceof AxisGroup;
    }

    /** Whether the group is a scatter chart (kind 6). */
    public final boolean isScatter() {
        return getKind() == 6;
    }

    public final boolean isNormalized() {
        return normalized;
    }

    public final boolean isReversed() {
        return reversed;
    }

    public final boolean isCrossing() {
        return crossing;
    }

    public final boolean usesEdges() {
        return edges;
    }

    /** Whether the group shows no data labels: no visible series has an enabled label. */
    public final boolean hidesLabels() {
        for (ChildNode series : getVisibleChildren()) {
            for (ChildRef label : series.labels) {
                if (label.isEnabled()) {
                    return false;
                }
            }
        }
        return true;
    }
}
