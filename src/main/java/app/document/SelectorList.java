/*
 * Holds an ordered list of selectors and two derived flags, which each constructor refreshes by
 * calling updateFlags last. Matching asks whether any selector covers a given one. Equality
 * accepts a single Selector, another list, a SelectorArray or a Selector array, and compares
 * contents.
 */
package app.document;

import app.util.ArrayUtil;
import app.core.BitPacker;

public class SelectorList {
	public boolean universal;
	public boolean singleTypeOnly;
	public SelectorArray selectors;

	public void appendTo(StringBuilder b) {
		for (int i = 0; i < selectors.getCount(); ++i) {
			if (i != 0) b.append(" ");
			selectors.get(i).appendTo(b);
		}
	}

	/**
	 * Returns true as soon as any selector covers other; an empty list gives false.
	 */
	public final boolean matches(Selector other) {
		SelectorArray selectors = this.selectors;
		boolean result = false;
		for (int i = 0; i < selectors.items.size(); ++i) {
			Selector selector = selectors.get(i);
			if (selector.covers(other)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * A single Selector equals the list only when the list has exactly one selector and it covers
	 * that Selector; a plain Selector[] is first copied into a fresh SelectorArray so
	 * contentEquals can compare it.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Selector)
			return matchesSingle((Selector)o);
		if (o instanceof SelectorList)
			return matchesList((SelectorList) o);
		if (o instanceof SelectorArray)
			return selectors.contentEquals((SelectorArray)o);
		if (o instanceof Selector[]) {
			SelectorArray selectors = this.selectors;
			SelectorArray other = new SelectorArray();
			ArrayUtil.addAll(other.items, (Selector[]) o);
			return selectors.contentEquals(other);
		}
		return false;
	}

	public final Selector selectorAt(int i) {
		return selectors.items.get(i);
	}

	public SelectorList(Selector selector) {
		super();
		Selector[] array = {selector};
		SelectorArray list = new SelectorArray();
		ArrayUtil.addAll(list.items, array);
		selectors = list;
		updateFlags();
	}

	/**
	 * Copies the selector references one by one into a new array sized to the source count.
	 */
	public SelectorList(SelectorList other) {
		super();
		this.selectors = new SelectorArray(other.selectors.getCount());
		for (int i = 0; i < other.selectors.getCount(); ++i) {
			this.selectors.add(other.selectorAt(i));
		}
		updateFlags();
	}

	public SelectorList(SelectorArray position) {
		super();
		position.getCount();
		selectors = new SelectorArray(position);
		updateFlags();
	}

	public final int size() {
		return selectors.getCount();
	}

	public final Selector first() {
		return selectors.get(0);
	}

	/**
	 * universal ends true only when every selector covers WILDCARD, so an empty list counts as
	 * universal; singleTypeOnly needs exactly one selector, and that selector must cover ROOT.
	 */
	public final void updateFlags() {
		universal = true;
		for (Selector selector : selectors) {
			Selector w = selector;
			if (universal && !w.covers(Selector.WILDCARD)) {
				universal = false;
			}
		}
		if (selectors.getCount() == 1 && selectors.get(0).covers(Selector.ROOT)) {
			singleTypeOnly = true;
		} else {
			singleTypeOnly = false;
		}
	}

	public final boolean matchesSingle(Selector other) {
		return selectors.getCount() == 1 && selectors.get(0).covers(other);
	}

	public final boolean matchesList(SelectorList other) {
		if (BitPacker.equalPair(null, other)) return false;
		if (BitPacker.equalPair(this, other)) return true;
		return selectors.contentEquals(other.selectors);
	}

	@Override
	public int hashCode() {
		return selectors.hashCode();
	}
}
