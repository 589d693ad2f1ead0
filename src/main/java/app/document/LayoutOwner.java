package app.document;

import app.core.BoxStyle;

/**
 * A layout that owns other layouts: the section it lays out and the style its layouts fall
 * back to.
 */
public abstract class LayoutOwner extends BaseLayout {
    /** The style the owned layouts use when they have none of their own. */
    public BoxStyle source;
    public SectionNode section;
    /** Whether the owner uses the default layout: lines measured from the far edge (right to left). */
    public boolean defaultLayout;

    public SectionNode getSection() {
        return section;
    }

    public boolean isDefaultLayout() {
        return defaultLayout;
    }
}
