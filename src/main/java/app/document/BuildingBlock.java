package app.document;

import app.core.Guid;

/**
 * A building block of a glossary document (w:docPart): its name, gallery and category, how it is
 * inserted, its id and its body (paragraphs and tables, the block's children).
 */
public class BuildingBlock extends ContainerNode<DocNode> {
    public String name = "";
    public String description;
    /** The gallery, such as "autoTxt" or "docParts"; null leaves it unset. */
    public String gallery;
    public String category;
    /**
     * How the block is inserted: "content", "p" (in its own paragraph) or "pg" (on its own page);
     * null for the default.
     */
    public String behavior;
    public Guid guid = Guid.EMPTY;

    public BuildingBlock(GlossaryDocument glossary) {
        super(glossary);
    }

    /** The block has no visitor callbacks of its own: the writer opens and closes it. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return CONTINUE;
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return CONTINUE;
    }
}
