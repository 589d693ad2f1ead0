package app.core;

/**
 * Holds a varying number of bytes.
 */
public interface SizedBytes {

	/**
	 * Returns the number of bytes.
	 */
	int getLength();

	/**
	 * Returns the byte buffer.
	 */
	byte[] getBytes();
}
