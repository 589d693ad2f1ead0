/*
 * Accepts a run of '-', '+' or '*' characters as an operator token. It reports fixed token kind 24
 * and precedence 1. On a successful parse it sets kind 3 and takes the operator kind from the
 * first character.
 */
package app.document;

/**
 * An operator token made of '-', '+' or '*' characters.
 */
public final class BinaryOperatorAtom extends TextToken {

	@Override
	public final byte getTokenKind() {
		return 24;
	}

	@Override
	public final int getPrecedence() {
		return 1;
	}
	
	@Override
	public final int computeWidth() {
		// Trailing spaces count as at least 2. The first child's length is added unless there is
		// no child or that child has token kind 22.
		int result = getLeadingSpaces();
		result += Math.max(2, this.getTrailingSpaces());
		if (this.isEmpty() ||
			this.getChild(0).getTokenKind() == 22)
			return result;
		return result + this.getChild(0).getLength();
	}
	
	@Override
	public final boolean acceptsToken(String input, int offset) {
		if (!tryParse(input, offset))
			return false;
		if (this.text
			.length() == 0)
			return false;
		if (getLeadingSpaces() > 3)
			return false;
		// When the token stops short of the end of the input, its last character must be a space.
		if (this.text.length()
				+ offset < input.length())
			if (!app.core.Utils.isSpace(this.text.charAt(this.text.length() - 1)))
				return false;
		this.kind = 3;
		operatorKind = Operators.fromChar(this.text
			.charAt(0));
		return true;
	}

	@Override
	public final boolean isOperatorChar(char chr) {
		return chr == '-' || chr == '+' ||
				chr == '*';
	}
	
}
