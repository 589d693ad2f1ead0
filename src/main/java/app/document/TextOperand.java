/*
 * Appends its text to the region's output. Kind 0 appends the text as a literal; any other kind
 * looks the text up by name through the region's resolver. A null value appends nothing.
 */
package app.document;

public final class TextOperand extends TextNode {

	public final int kind;
	public String text;

	public TextOperand(String text, int kind) { this.kind = kind; this.text = text; }

	@Override
	public final void appendTo(RegionStack region) {
		String value;
		switch (kind) {
		// Operand resolved by name.
		default:
			value = ((VariableResolver) region.resolver).resolve(text, "");
			((StringBuilder) region.output).append(value == null ? "" : value);
			break;
		// Literal operand.
		case 0:
			value = text;
			((StringBuilder) region.output).append(value == null ? "" : value);
		}
	}
}
