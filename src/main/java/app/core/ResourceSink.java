/*
 * Declares storing a named file, writing to a ByteSource, and setting a level.
 */
package app.core;

public interface ResourceSink
{
	void writeFile(String name, byte[] contents);

	void writeTo(ByteSource ctx);

	void setLevel(int level);
}
