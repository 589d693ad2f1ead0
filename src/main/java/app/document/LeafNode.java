/*
 * Node2 subtype reporting kind 7 that always claims child content.
 */
package app.document;

public class LeafNode extends Node2 {
	@Override
	public int getKind() {
		return 7;
	}

	@Override
	public final boolean hasChildContent() {
		return true;
	}
}
