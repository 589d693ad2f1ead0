/*
 * Fixes NodeVisitor's two constructor arguments at 4 and 2.
 */
package app.document;

public final class DefaultCellBorder extends NodeVisitor
{
	public DefaultCellBorder()
	{
		super(4, 2);
	}
}
