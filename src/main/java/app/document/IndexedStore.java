package app.document;

/**
 * Values stored and addressed by integer index, with reset, read, write and removal.
 */
public interface IndexedStore {

	void reset();

	Object getValue(int index);

	Object peekValue(int index);

	void setValue(int index, Object value);

	void removeAt(int index);

	/** The value stored on this node for id, or null when it is not set here; by default its own value. */
	default Object getStyleAttribute(int id) {
		return getValue(id);
	}

	/** The value id takes from the styles and defaults this node inherits from; by default the inherited lookup. */
	default Object getInheritedValue(int index) {
		return peekValue(index);
	}
}
