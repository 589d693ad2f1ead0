/*
 * Produces parse results whose location is a copy of the owner's host window location. The static
 * factory builds the same kind of result for any key.
 */
package app.document;

public class DefaultSource extends PositionRef
{
	public static PathFactory factory = new DefaultFactory();

	@Override
	public final ShapeProperties createProperties()
	{
		HostWindow thisElement = getOwner().getHostWindow();
		IndexResult authority = new IndexResult(thisElement.location.copy());

		return new FieldShapeProperties(this, authority);
	}

	public static final class DefaultFactory implements PathFactory
	{
		@Override
		public final ParseResult create(HostWindow thisElement, FieldCode key)
		{
			return new IndexResult(thisElement.location.copy());
		}
	}
}
