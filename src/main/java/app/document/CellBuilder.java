package app.document;

/**
 * A builder of table cell nodes, whose content is not split (NodeBuilder.allowsSplit).
 */
public abstract class CellBuilder extends NodeBuilder {
    public CellBuilder(ParseContext context) {
        super(context);
    }
}
