/*
 * Run node of kind 16 whose visitor match goes through the visitor's frame callback.
 */
package app.document;

/**
 * Run node of kind 16.
 */
public class ColumnNode extends BaseRunNode
{
	public ColumnNode(DocumentPart part, int letter, int length)
	{
		super(part, letter, length);
	}

	@Override
	public boolean matches(NodeVisitor filter)
	{
	    return DocNode.isMatch(filter.visitFrameH(this));
	}

	@Override
	public int getKind() { return 16; }
}
