package app.document;

import java.util.ArrayList;
import app.core.ChildEntry;
import app.core.SectionOptions;

/**
 * Settings of a document section.
 */
public class SectionSettings extends CompositeNode implements Sizable
{
    /**
     * Collection of child nodes.
     */
    public ArrayList<ChildEntry> children;

    /**
     * Section options information.
     */
    public SectionOptions options;

    /**
     * Owner of the section settings.
     */
    public SectionOwner owner;

    /**
     * Cached borders.
     */
    public BorderSet cachedBorders;

    @Override
    public int getNestingLevel()
    {
        // The level comes from the owner's document settings, not from this node.
        return this.owner.getDocumentState().getSettings().level;
    }

    public SectionSettings(final SectionOwner owner, final SectionOptions options, final ChildEntry entry)
    {
        super(owner.getRoot(), entry);
        this.options = options;
        this.owner = owner;
        setup = owner.getSectionSetup();
    }

    /**
     * Gets the border set.
     */
    public final BorderSet getBorders()
    {
        // Built on first use and reused afterwards.
        if (cachedBorders == null)
        {
            cachedBorders = BorderSet.create(owner.getBorderSource());
        }

        return cachedBorders;
    }

    /**
     * Returns true if the border set should be drawn.
     */
    public final boolean shouldDrawBorder()
    {
        // Borders are drawn only at level 0, when any border is set and the parent is not the last
        // section. owner.parent must be a DocumentNode or the cast throws.
        if (getNestingLevel() != 0)
        {
            return false;
        }

        if (!getBorders().hasBorders())
        {
            return false;
        }

        DocumentNode parentNode = (DocumentNode)owner.parent;
        if (LayoutUtils.isLastSection(parentNode))
        {
            return false;
        }

        return true;
    }
}
