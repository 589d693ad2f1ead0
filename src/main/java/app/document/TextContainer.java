/*
 * Serves as a container node of type code 31 that accepts children of type code 32. It dispatches
 * visitors to the shape-specific visit methods and refuses breaking and wrapping. Run ownership
 * comes from the parent window. A copy drops both that parent and the lazily built layout cache.
 */
package app.document;

public class TextContainer extends ContainerNode<NamedNode> {
	public HostWindow parent;
	public TypedItemList cache;

	@Override
	public boolean acceptsChild(NodeVisitor f) {
		return isAllowedChild(f);
	}

	@Override
	public int getTypeCode() {
		return 31;
	}

	@Override
	public final boolean matchesType(DocNode f) {
		return f.getTypeCode() == 32;
	}
	
	@Override
	public final int acceptSecondPass(NodeVisitor f) {
		return f.visitShapeG(this);
	}

	@Override
	public final int acceptFirstPass(NodeVisitor f) {
		return f.visitShapeF(this);
	}
	
	/**
	 * Indent setters are accepted and ignored.
	 */
	@Override
	public final void setLeadingIndent(int value) {
	}

	@Override
	public final void setTrailingIndent(int value) {
	}
	
	@Override
	public final DocNode copy(boolean deep,
			NodeChangeListener notifyBase) {
		TextContainer other = (TextContainer)super.copy(deep, notifyBase);
		// The copy starts detached, with no layout cache, until a parent is assigned.
		other.cache = null;
		other.parent = null;
		return other;
	}	

	@Override
	public final boolean isBreakable() {
		return false;
	}
	
	@Override
	public final boolean allowsWrap() {
		return false;
	}

	@Override
	public final FontResolver getRunOwner() {
		HostWindow owner = this.parent;
		// Without a parent window there is no run owner, so null is returned.
		if (owner == null) {
			return null;
		}
		return owner.getRunOwner();
	}
	
	@Override
	public final FormatScheme getNumbering() {
		return null;
	}
	
	public TypedItemList getLayoutCache() {
		// The cache is created on first use and kept until a copy clears it.
		if (cache == null)
			cache = new TypedItemList(this);
		return cache;
	}

}
