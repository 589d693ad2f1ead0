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
}
