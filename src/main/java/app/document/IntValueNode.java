package app.document;

/**
 * Type 33, which TreeWalker never stops on. length() returns the constructor value held in index,
 * and insertAt overwrites it. The cursor is always -1 and setting it has no effect.
 */
final public class IntValueNode extends DocNode implements CharSink, Visitable, DisplacedNode {

	@Override
	@Deprecated
	final public int cursor() {
		return -1;
	}

	@Override
	@Deprecated
	final public void setCursor(int value) {
		
	}

	@Override
	final public boolean isVisibleIn(NodeVisitor visitor) {
		return isVisible(visitor.visitTag(this));
	}

	public IntValueNode(DocumentPart part, int value) {
		super(part);
		index = value;
	}

	@Override
	@Deprecated
	final public int getKind() {
		return kind;
	}

	@Override
	@Deprecated
	final public void setKind(int kind) {
		this.kind = kind;
	}

	@Override
	@Deprecated
	final public int length() {
		return this.index;
	}

	@Override
	@Deprecated
	final public void insertAt(int index) {
		this.index = index;
	}

	/** The value the node was made with, or the last one insertAt stored. */
	public int getValue() {
		return index;
	}

	public int kind = 2;
	public int index;
	/** Where custom XML markup displaced the node: 0 to the next, 1 to the previous element, 2 not displaced. */
	public int displacement = 2;

	/** The id of the range the node marks: the value it was made with. */
	@Override
	public int getId() {
		return index;
	}

	@Override
	public int getDisplacement() {
		return displacement;
	}

	@Override
	final public int getType() {
		return 33;
	}
}
