/*
 * Container node that holds at most one body part: the body is created on the first request for
 * part type 32 or 8, then reused and returned as both the first and the last part.
 */
package app.document;

public final class BodyNode extends SectionContainer
{
	public BodyPart body;
	
	@Override
	public PartBase createPart(PartPosition position)
	{
		switch (position.getPartType())
		{
			// Both part types map to the same single body; any other type throws
			// IllegalStateException.
			case 32:
			case 8:
				if (body == null)
				{
					body = new BodyPart();
					body.parent = this;
				}
				return body;
			default:
				throw new IllegalStateException("Unexpected part type.");
		}
	}

	@Override
	public TreeNode copy() { return new BodyNode(); }

	@Override
	public PartPosition getFirstPart() { return body; }
	@Override
	public PartPosition getLastPart() { return body; }
	public final DocumentRoot getRoot() { return (DocumentRoot)getOwner(); }
}
