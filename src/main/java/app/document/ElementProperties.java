/*
 * Holds an element's display settings (spacing, width, level, visibility, bold, italic, underline)
 * and a list of items. copy() gives a field-by-field clone whose item list is rebuilt.
 */
package app.document;

import app.core.ListUtils;
import java.util.ArrayList;

public final class ElementProperties implements Cloneable {
	public double spacing = -1;
	public ArrayList<Item> items = new ArrayList<Item>();
	public int level;
	public boolean visible = true;
	public double width = -1;
	public boolean bold = false;
	public boolean italic = false;
	public boolean underlined = false;

	public final ElementProperties copy() {

		ElementProperties c;

		try {
			c = (ElementProperties)super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		// deep clone
		if (c.items != null) {
			// The clone gets a new list filled with each item's copy(), so changes to the list
			// structure do not reach the original; a null list stays null.
			c.items = new ArrayList<Item>();
			for (Item item : this.items) {
				ListUtils.add(c.items, item.copy());
			}
		}

		return c;
	}

	public final void addItem(Item item) {
		ListUtils.add(items, item);
	}
}
