/*
 * Filters a container's child nodes, and variant picks the type that getItem and toNodeArray cast
 * to: 0 NamedNode, 1 RunNode, any other value RowNode.
 */
package app.document;

public class TypedItemList extends NodeFilter<NamedNode> {
	public final int variant;

	public TypedItemList(ContainerNode node, int type) {
		// Type 2 passes filter code 2 to the superclass, and every other type passes 21.
		super(node, type != 2 ? 21 : 2, false);
		this.variant = type;
	}

	@Override
	public TypedNode getItem(int idx) {
		switch (variant) {
		case 0:
			return (NamedNode) super.getItem(idx);
		case 1:
			return (RunNode) super.getItem(idx);
		default:
			return (RowNode) super.getItem(idx);
		}
	}

	@Override
	public TypedNode[] toNodeArray() {
		switch (variant) {
		case 0:
			return (NamedNode[]) getNodes().toArray(new NamedNode[0]);
		case 1:
			return (RunNode[]) getNodes().toArray(new RunNode[0]);
		default:
			return (RowNode[]) getNodes().toArray(new RowNode[0]);
		}
	}

	public TypedItemList(TextContainer node) {
		// Text containers always use filter code 32 and variant 0.
		super(node, 32, false);
		this.variant = 0;
	}

	public RunNode getRun(int idx) {
		// This cast and getTable's ignore variant, so they throw when the node is of another type.
		return (RunNode) super.getItem(idx);
	}

	public RowNode getTable(int idx) {
		return (RowNode) super.getItem(idx);
	}
}
