/*
 * Walks the document tree with a TreeCursor, skips run elements the RevisionFilter accepts, and
 * stops on items it reports with a state code for word, node, space, none, field start or field
 * end. Field markers of types 22, 23 and 24 update nesting, depth and a stack of FieldStart nodes;
 * while depth is above zero, ordinary content is not reported. When the outermost field closes,
 * the listener's onChange runs, and LinkAdjuster then relinks or creates tree entries for that
 * field. A constructor calls init, which may run the first advance; callers then call advance
 * until it returns false and isDone is true.
 */
package app.document;

import app.core.Disposable;
import app.core.ObjectStack;
import app.util.CursorSource;

public final class TreeWalker implements CursorSource, Disposable {
	private static final int ST_WORD = 0;
	private static final int ST_NODE = 1;
	private static final int ST_SPACE = 2;
	private static final int ST_NONE = 3;
	private static final int ST_START = 4;
	/**
	 * FieldStart nodes of the fields now open, pushed on each type-22 node and popped on each
	 * type-24 node.
	 */
	public ObjectStack<FieldStart> stack;
	/**
	 * Holds the outermost field's type-23 node; LinkAdjuster reads it as the FieldSeparator.
	 */
	public DocNode startNode;
	public RevisionFilter context;
	/**
	 * Start of the outermost field, set on its type-22 node and cleared after onChange runs.
	 */
	public DocNode lastNode;
	public boolean atRoot;
	public TreeCursor cursor;
	public boolean done;
	/**
	 * Count of open fields; a value of 1 means the current field is the outermost one.
	 */
	public int nesting;
	/**
	 * One of the ST_ codes, describing the item the walker last stopped on.
	 */
	public int state;
	/**
	 * Raised on each field start and lowered on its separator or end; while above zero, ordinary
	 * nodes are not reported.
	 */
	public int depth;
	public Listener listener;
	public abstract static interface Listener {
		public abstract void onChange(final TreeWalker walker);
		public abstract boolean isEnabled();
	}
	public static boolean hasLevel(DocNode node) { return FieldTypes.isLevelValid(((DrawingBase)node).level); }
	/**
	 * Starts at the reference's start with spec 0; the document's field context is passed only
	 * when the reference is attached, otherwise init falls back to its default filter.
	 */
	public TreeWalker(PositionRef ref, boolean advance) {
		super();
		this.stack = new ObjectStack<>();
		this.listener = new LinkAdjuster(ref);
		init(ref.getStart(), ref.getSpec(0), advance, (ref.isAttached()) ? ref.getDocument().context.fieldContext : ((RevisionFilter) null));
	}
	private static final int ST_END = 5;
	private static final int ST_ENDE = 6;
	@Override
	public final DocNode current() {
		return cursor.current();
	}
	@Override
	public final int getState() {
		return state;
	}
	@Override
	public final Step nextItem() {
		int state = this.state;
		if (state == ST_START || state == ST_ENDE) return Step.backward(cursor.current());
		if (state == ST_END) return Step.forward(cursor.current());
		// Nodes with children, except type 18, step to their sibling in the pointer's direction,
		// or to their parent's end when there is none.
		if (cursor.current().hasChildren() && cursor.current().getType() != 18) {
			if (cursor.pointer.isForward()) {
				DocNode node = cursor.current();
				DocNode next = node.nextSibling;
				if (next != null) return Step.forward(next);
				else return Step.backward(node.getParentNode());
			} else {
				DocNode node = cursor.current();
				DocNode previous = node.previousSibling;
				if (previous != null) return Step.backward(previous);
				else return Step.forward(node.getParentNode());
			}
		}
		else {
			return cursor.pointer.step();
		}
	}
	@Override
	public final boolean isDone() {
		return done;
	}
	/**
	 * Returns true when the walker should stop on the current node. node is the type-5 node
	 * remembered by advance, and nothing inside it is reported. For example, the first start
	 * marker raises nesting from 0 to 1, so isOutermost holds and lastNode is set; a nested start
	 * raises it to 2 and leaves lastNode alone.
	 */
	public final boolean processNode(DocNode node) {
		boolean inside = (node != null && cursor.current().isAncestorOf(node));
		if (cursor.current() instanceof DrawingBase) {
			boolean stop;
			switch (cursor.current().getType()) {
			case 22:
				++depth;
				++nesting;
				stack.push((FieldStart)cursor.current());
				if (isOutermost()) {
					lastNode = cursor.current();
					state = ST_START;
					if (!hasLevel(cursor.current())) {
						stop = true;
						break;
					}
				}
				stop = false;
				break;
			// A transparent or stopping field keeps depth raised past its separator, so its result
			// content stays hidden until the end marker lowers depth.
			case 23: {
				if (isOutermost()) startNode = cursor.current();
				final FieldSeparator marker = (FieldSeparator)cursor.current();
				if (FieldTypes.isTransparent(marker) || shouldStop((this.stack.size() > 0) ? this.stack.peek() : null, marker, null)) {
					stop = false;
					break;
				}
				--depth;
				if (isOutermost()) {
					state = ST_END;
					if (!hasLevel(cursor.current())) {
						stop = true;
						break;
					}
				}
				stop = false;
				break;
			}
			// onChange runs before nesting drops, while isOutermost still holds and lastNode and
			// startNode still name this field.
			case 24: {
				if (isOutermost()) {
					Listener listener = this.listener;
					if (listener != null) listener.onChange(this);
					lastNode = null;
					startNode = null;
				}
				--nesting;
				final FieldStart start = (this.stack.size() > 0) ? this.stack.pop() : null;
				FieldEnd end = (FieldEnd) cursor.current();
				// Depth is lowered here when the field has no separator, or is transparent or stopping, which
				// covers the cases where the marker may have left it raised.
				boolean closes = !end.hasSeparator || FieldTypes.isTransparent(end) || shouldStop(start, null, end);
				if (closes) --depth;
				// At nesting 0 the outer field has closed: the state is ST_END when depth was
				// lowered here, and ST_ENDE otherwise.
				if (nesting == 0) {
					state = closes ? ST_END : ST_ENDE;
					if (!hasLevel(cursor.current())) {
						stop = true;
						break;
					}
				}
				stop = false;
				break;
			}
			// A DrawingBase current node must be one of the three field markers; any other type
			// throws.
			default:
				throw new IllegalArgumentException();
			}
			// A boundary stop is not reported while the current marker lies inside the remembered
			// node.
			return (stop && !inside);
		} else if (inside) return false;
		else if (depth > 0) return false;
		else switch (cursor.current().getType()) {
		// Outside fields, types 2 and 8 and non-empty TextRuns are reported with their own states,
		// empty runs and the listed types are passed over, and any other type is reported as
		// ST_NODE.
		case 2:
			state = ST_NONE;
			return true;
		case 8:
			state = ST_SPACE;
			return true;
		case 21:
			if (((TextRun)cursor.current()).text.length() != 0) {
				state = ST_WORD;
				return true;
			}
			return false;
		case 9:
		case 10:
		case 13:
		case 14:
		case 15:
		case 16:
		case 25:
		case 27:
		case 28:
		case 33:
		case 34:
			return false;
		default:
			state = ST_NODE;
			return true;
		}
	}
	/**
	 * With no open field this returns false; otherwise it is true when the filter accepts the
	 * start or the end. When called from a separator, the end is the third item of
	 * RegionStack.of(markerNode).
	 */
	public final boolean shouldStop(FieldStart startNode, FieldSeparator markerNode, FieldEnd node) {
		if (startNode == null) return false;
		if (context.accepts(startNode)) return true;
		if (isAccepted(node == null ? (FieldEnd) RegionStack.of(markerNode).third : node)) return true;
		return false;
	}
	public final boolean isAccepted(RunElement node) {
		return context.accepts(node);
	}
	/**
	 * Moves the cursor once per loop, passing structural as true for field markers and for types
	 * 9, 10, 27, 28, 33 and 34. Returns false when the move fails. Returns true at once when
	 * atRoot, on a DrawingBase, or on a node that is not a RunElement. RunElements the filter
	 * accepts are skipped.
	 */
	public final boolean advanceToNode() {
		RunElement element;
		do {
			TreeCursor cursor = this.cursor;
			boolean structural;
			if (cursor.current() != null) {
				final int type = this.cursor.current().getType();
				if (type != 9 && type != 10 && type != 27 && type != 28 && type != 33 && type != 34) {
					switch (type) {
					case 22:
					case 23:
					case 24:
						structural = true;
						break;
					default:
						structural = false;
						break;
					}
				} else {
					structural = true;
				}
			} else {
				structural = false;
			}
			if (!cursor.move(true, structural)) return false;
			if (atRoot) return true;
			if (this.cursor.current() instanceof DrawingBase) return true;
			final Class<RunElement> type = RunElement.class;
			DocNode node = this.cursor.current();
			if (!type.isInstance(node)) node = null;
			element = (RunElement) node;
			if (element == null) return true;
		} while (context.accepts(element));
		return true;
	}
	@Override
	public final boolean advance() {
		try {
			// After the outermost field's end has been reported as ST_END, the next call only
			// switches the state to ST_ENDE on the same node.
			if (nesting == 0 && state == ST_END && cursor.current().getType() == 24) {
				state = ST_ENDE;
				return true;
			}
			DocNode node;
			if (cursor.current() != null && cursor.current().getType() == 5) {
				Listener listener = this.listener;
				// a stand-alone node of type 5 is only remembered while no enabled listener handles it
				if (!(listener != null && listener.isEnabled())) node = cursor.current();
				else node = null;
			} else {
				node = null;
			}
			// node stays fixed across the loop, so every candidate is tested against the same
			// type-5 node; when the tree runs out, done is set.
			do {
				if (!advanceToNode()) {
					done = true;
					return false;
				}
			} while (!processNode(node));
			return true;
		} catch (Exception e){
			throw new RuntimeException(e);
		}
	}
	public final void init(FieldStart node, RangeSpec spec, boolean advance, RevisionFilter context) {
		// Without a context, RevisionFilter(13) is used. atRoot is true when that context accepts
		// the start node, which makes advanceToNode stop after every move.
		this.context = (context != null) ? context : new RevisionFilter(13);
		this.atRoot = this.context.accepts(node);
		// The context and the cursor must both exist before the optional first advance, which
		// reads them.
		this.cursor = new TreeCursor(spec);
		if (advance) this.advance();
	}
	/**
	 * getWidth, getHeight and getDepth return the normal, far-east and bidi locale ids from the
	 * current RunElement's layout helper; any other node gives 1024.
	 */
	@Override
	public final int getWidth() {
		final Class<RunElement> type = RunElement.class;
		final DocNode node = cursor.current();
		RunElement element = (RunElement) (!type.isInstance(node) ? null : node);
		if (element != null) return element.getLayoutHelper().getLocaleId();
		else return 1024;
	}
	@Override
	public final int getHeight() {
		final Class<RunElement> type = RunElement.class;
		final DocNode node = cursor.current();
		RunElement element = (RunElement) (!type.isInstance(node) ? null : node);
		if (element != null) return element.getLayoutHelper().getLocaleIdFarEast();
		else return 1024;
	}
	@Override
	public final boolean isEnd() {
		return cursor.pointer.isEnd();
	}
	/**
	 * True only for a RunElement whose layout helper reports right-to-left.
	 */
	@Override
	public final boolean isLeaf() {
		final Class<RunElement> type = RunElement.class;
		final DocNode node = cursor.current();
		RunElement element = (RunElement) (!type.isInstance(node) ? null : node);
		return element != null && element.getLayoutHelper().isRightToLeft();
	}
	@Override
	public final char currentChar() {
		// Valid only while the current node is a TextRun; the pointer index selects the
		// character.
		return ((TextRun)cursor.current()).text.charAt(cursor.pointer.index);
	}
	@Override
	public final int getDepth() {
		final Class<RunElement> type = RunElement.class;
		final DocNode node = cursor.current();
		RunElement element = (RunElement) (!type.isInstance(node) ? null : node);
		if (element != null) return element.getLayoutHelper().getLocaleIdBidi();
		else return 1024;
	}
	public final boolean isOutermost() {
		return nesting == 1;
	}
	@Override
	public final void dispose() {

	}
	/**
	 * Links entries of the reference's tree to the field the walker has just closed; it is enabled
	 * only while the reference is attached and its node is not detached.
	 */
	public static final class LinkAdjuster implements Listener {
		public PositionRef ref;
		@Override
		public final boolean isEnabled() {
			return ref.isAttached() && !ref.node.detached;
		}
		@Override
		public final void onChange(final TreeWalker walker) {
			if (ref.isAttached()) {
				TreeNode tree = ref.node;
				// lastNode, startNode and current() hold the field's start, separator and end at
				// the moment onChange is called.
				FieldStart startNode = (FieldStart) walker.lastNode;
				FieldSeparator field = (FieldSeparator) walker.startNode;
				FieldEnd endNode = (FieldEnd) walker.current();
				boolean linked = false;
				// Existing entries are relinked. Entries up to and including tree.cursor are
				// skipped, then the first entry at startNode is linked. For compound roles the
				// following detached entries are linked too, until one is not detached or the
				// list ends. A new entry is created only when nothing was linked.
				if (!tree.isLeaf() && !tree.field.isIgnored()) {
					// 0: skipping up to the current node, 1: looking for the start node, 2: linking detached followers
					int mode = (tree.cursor == null) ? 1 : 0;
					TreeNode current = null;
					// For example, take children A, B and C, with tree.cursor at A and C starting
					// at startNode: A switches mode to 1, B is skipped and C is linked; if C's
					// field type is not compound, linked becomes true.
					while (true) {
						current = (current == null) ? ((LinkedNodeList) tree).firstChild : current.next;
						if (current == null) {
							// Running off the end of the list counts as linked only after a
							// compound start has been found.
							linked = mode == 2;
							break;
						}
						if (mode == 0) {
							if (current == tree.cursor) mode = 1;
							continue;
						}
						if (mode == 1) {
							if (current.field.getStart() != startNode) continue;
							tree.link(current);
							if (FieldTypes.isCompound(current.field.getFieldType())) {
								mode = 2;
								continue;
							}
						} else if (mode == 2) {
							if (current.detached) {
								tree.link(current);
								continue;
							}
						} else {
							throw new IllegalArgumentException();
						}
						linked = true;
						break;
					}
				}
				if (!linked) {
					// tree.cursor, and whether it is set, are passed to TreeNode.create; a null
					// result links nothing.
					final PositionRef newNode = WordHelper.createNode(startNode, field, endNode);
					TreeNode current2 = tree.cursor;
					TreeNode created = TreeNode.create(newNode, false, tree, current2, current2 != null);
					if (created != null) tree.link(created);
				}
			}
		}
		public LinkAdjuster(PositionRef ref) {
			super();
			this.ref = ref;
		}
	}
	/**
	 * Listener that does nothing when a field closes; its isEnabled reports the source's rtl flag,
	 * which advance uses to decide whether to remember a type-5 node.
	 */
	public static final class DefaultScope implements Listener {
		public LazyText source;
		@Override
		public final boolean isEnabled() {
			return source.rtl;
		}
		@Override
		public final void onChange(final TreeWalker walker) {
		}
		public DefaultScope(LazyText source) {
			super();
			this.source = source;
		}
	}
	/**
	 * Walks from the owner's start over source.primary and advances at once; for a blank source,
	 * nesting is raised only after that first advance, so later fields count one level deeper.
	 */
	public TreeWalker(final LazyText source) {
		super();
		this.stack = new ObjectStack<>();
		this.listener = new DefaultScope(source);
		init(((PositionRef) source.owner).getStart(), source.primary, true, (((PositionRef) source.owner).isAttached()) ? source.owner.getDocument().context.fieldContext : ((RevisionFilter) null));
		if (source.isBlank()) ++nesting;
	}
	/**
	 * Walks the range from node to end, with both range flags false, no listener and the default
	 * filter, and advances at once.
	 */
	public TreeWalker(final FieldStart node, final DrawingBase end) {
		super();
		this.stack = new ObjectStack<>();
		this.listener = null;
		init(node, new RangeSpec(node, false, end, false), true, null);
	}
}
