/*
 * Keeps one RunCacheEntry per run index, creating it on first request so later calls with the same
 * index return that entry.
 */
package app.document;

public final class ElementCache {
	public app.core.IntMap<RunCacheEntry> cache = new app.core.IntMap<>(0);

	public final RunCacheEntry getOrCreate(TextRun element) {
		RunCacheEntry memorizer = cache.get(element.index);
		if (memorizer == null) {
			memorizer = new RunCacheEntry(element);
			cache.put(element.index, memorizer, false);
		}
		return memorizer;
	}
}
