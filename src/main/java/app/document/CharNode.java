/*
 * Holds one mutable char on an ItemBase constructed with the value 8.
 */
package app.document;

public final class CharNode extends ItemBase {
	public char value;

	public CharNode(char value) {
		super(8);
		this.value = value;
	}
}
