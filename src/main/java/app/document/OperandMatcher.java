package app.document;

/**
 * Matches nodes of kind 32 that are in the scope of the owner's current node.
 */
public final class OperandMatcher extends NodeMatcher {
	public Formula owner;
	
	public OperandMatcher(MatchContext container, Formula owner) {
		super(container);
		this.owner = owner;
	}

	@Override
	public final boolean matches(NodeMatcher f, SyntaxNode arg) {
		// When f includes this matcher, every node matches.
		boolean result = true;
		if (!f.includes(this)) {
			// Otherwise only kind 32 matches. When the owner has a current identifier, the node
			// must also differ from it and share its scope. With no current identifier, any
			// kind-32 node matches.
			result = arg.getKind() == 32;
			if (result) {
				final IdentifierNode isin = (IdentifierNode) owner.getCurrent();
				if (isin != null)
					result = isin != arg &&
							(arg.scope == (Scope) isin.scope);
			}
		}
		return result;
	}

}
