package app.document;

import java.util.ArrayList;

/**
 * The glossary document of a document: the building blocks (document parts such as AutoText
 * entries) saved in the glossary part beside the main document.
 */
public class GlossaryDocument extends HostWindow {
    public final ArrayList<BuildingBlock> buildingBlocks = new ArrayList<>();

    /** Whether there are building blocks to save. */
    public boolean hasContent() {
        return !buildingBlocks.isEmpty();
    }
}
