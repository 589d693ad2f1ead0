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

	/** The value stored on this node for id, or null when it is not set here. */
	Object getStyleAttribute(int id);

	/** The value id takes from the styles and defaults this node inherits from. */
	Object getInheritedValue(int index);
}
