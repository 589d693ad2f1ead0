/*
 * Keeps one entry per weight name, merged from weight sets. A new name is added, and an existing
 * entry is replaced when the new kind and strength score higher, or score the same with a tiebreak
 * that compares at least as great. writeTo emits each entry's key, name and index, plus the name
 * again for kind 2.
 */
package app.document;

import app.core.NameMap;

final public class WeightTable {
	public final int kind;
	public NameMap<WeightEntry> entries;
	/**
	 * For example, kind 1 strong scores 50 and beats kind 0 strong at 40, but kind 1 weak at 20
	 * loses to kind 0 weak at 30; unknown kinds score 0.
	 */
	public static int scoreFor(int kind, boolean strong) {
		switch (kind) {
		case 0:
			return((strong?40:30));
		case 1:
			return((strong?50:20));
		case 2:
			return((strong?60:10));
		}
		return 0;
	}
	public void merge(final WeightSet set, final int kind, final Tiebreak tiebreak) {
		for (Weight weight : set) {
			WeightEntry e = entries.get(weight.name());
			boolean replace = false;
			if (e == null) {
				e = new WeightEntry();
				entries.put(weight.name(), e, true);
				replace = true;
			}
			else {
				int oldScore = scoreFor(e.kind, e.key.strong);
				int newScore = scoreFor(kind, weight.strong);
				if (newScore > oldScore || newScore == oldScore && tiebreak.compare(e.tiebreak) >= 0) replace = true;
			}
			if (replace) {
				e.key = weight;
				e.kind = kind;
				e.tiebreak = tiebreak;
				// index is the weight's position, looked up by name in the set it came from.
				e.index = set.indexOf(weight.name());
			}
		}
	}
	public void writeTo(final WeightSink sink) {
		for (final Object o : entries.values()) {
			final WeightEntry entry = (WeightEntry) o;
			sink.writeKey(entry.key);
			final String name =  entry.key.name();
			final int ind = entry.index;
			sink.beginEntry();
			sink.out.write(name, ind);
			if (entry.kind == 2) sink.writeName(name);
		}
	}
	public WeightTable(final int kind) {
		super();
		this.kind = kind;
		if (kind == 2||kind == 1) {
			this.entries = new NameMap<>(0);
			return;
		}
		this.entries = new NameMap<>(0);
	}
	@Override
	public String toString() {
		if (this.kind == 2) {
			final StringBuilder builder = new StringBuilder();
			for (final Object o : entries.values()) {
				final WeightEntry namePart = (WeightEntry) o;
				if (builder.length() > 0) builder.append("; ");
				if (namePart != null) builder.append(namePart);
			}
			return builder.toString();
		}
		else return super.toString();
	}
}
