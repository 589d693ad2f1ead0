/*
 * Function table built with code 15 whose failOnUse handler converts the message payload into a
 * level entry and appends it to levels.
 */
package app.document;

import app.core.FunctionTable;
import app.core.LevelEntry;
import app.core.ListUtils;

import java.util.ArrayList;

public final class SequenceRecord extends FunctionTable {
	public ArrayList<LevelEntry> levels;

	public SequenceRecord() {
		super(15);
	}

	@Override
	public final void failOnUse(RecordMessage msg) {
		// The payload must be both a RecordBody and a LevelRecord, or this cast throws.
		LevelEntry level = ((LevelRecord) ((RecordBody) msg.payload)).toLevel();
		ListUtils.addItem(this.levels, level);
	}
}
