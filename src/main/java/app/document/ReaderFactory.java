/*
 * PLCF table whose record size follows from the kind: kind 1 gives 6, kind 2 gives 2, kinds 3 and
 * 4 give 4, kind 5 gives 0, and any other kind gives 12. createRecord builds a reader for kinds 0
 * to 4.
 */
package app.document;

import app.core.StyleSourceBase;

public final class ReaderFactory extends PlcfTable<StreamReader> {

	public final int kind;

	public ReaderFactory(int type) {
		super(type == 1 ? 6 : type == 2 ? 2
				: type == 3 || type == 4 ? 4 : type == 5 ? 0 : 12);
		this.kind = type;
	}

	@Override
	public PlcfData createRecord(StyleSourceBase rd) {
		switch (kind) {
		case 0:
			return new StreamReader(rd);
		case 1:
			return new DocReader(rd);
		case 2:
			return new TableReader(rd);
		case 3:
			return new PairReader(rd);
		case 4:
			return new ImageReader(rd);
		// Kind 5 has size 0 and gets null. Other kinds have size 12 and throw.
		default:
			// Only sizes 0 and 4 are handled here.
			if (this.dataSize == 0)
				return null;
			else if (this.dataSize != 4)
				throw new IllegalStateException(
						"You need to override this method to read PLCF data.");
			return new PlcfValueData(rd.readInt());
		}
	}
}
