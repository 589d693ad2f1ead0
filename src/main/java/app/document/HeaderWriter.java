/*
 * Writes the header record as two fixed words, the second zero.
 */
package app.document;

import app.core.RecordWriter;

public final class HeaderWriter extends HeaderRecord {

	@Override public final void writeHeader(RecordWriter output) {
		output.writeWord(0x0501);
		output.writeWord(0x0000);
	}
}
