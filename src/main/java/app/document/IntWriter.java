/*
 * Copies an IntValueNode's value into an AttributeTable under the given attribute key.
 */
package app.document;

public final class IntWriter
{
	public static void writeIntValue(IntValueNode s, AttributeTable attrs, int name)
	{
		attrs.setAttr(name, s.getValue());
	}
}
