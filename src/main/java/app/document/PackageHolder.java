/*
 * Keeps a document field and looks up part 7 of its package as a table cell; that cell's owner's
 * first child is the default style, or null without the part.
 */
package app.document;

public final class PackageHolder implements DocumentHolder {

	public PackageHolder(BaseField pkg, int type) {
		super();
		switch (type) {
		case 1:
			document = pkg;
			break;
		default:
			document = pkg;
		}
	}

	public Table getDefaultStyle() {
		return getSettingsPart() != null
			?  getSettingsPart().getOwner().getFirstChild() : null;
	}

	public TableCell getSettingsPart() {
		return (TableCell)document.getPackage().getPart(7);
	}

	public BaseField document;
}
