/*
 * Resolves margin-top from the first selector against the current font size and stores it under
 * key 2300, converted from points to twips.
 */
package app.document;

import app.core.PrintUtils;

final public class MarginTopProperty extends StyleProperty {

	public MarginTopProperty() {
		super("margin-top", 0);
	}

	@Override
	public final void apply(final SelectorList selectors, MetricsSource metrics) {
		selectors.size();
		double margin = resolve(selectors.first(), metrics.getFontSize());
		metrics.out.put(2300, PrintUtils.pointsToTwips(margin));
	}

}
