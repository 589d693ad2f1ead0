package app.document;

import app.core.IntKeyMap;
import app.core.ListUtils;
import app.core.RecordContext;

/**
 * Collects operation records per id.
 */
public abstract class OperationRecorder
{
	/**
	 * The context for the recorder.
	 */
	public RecordContext context;

	/**
	 * The label for operations.
	 */
	public String label;

	/**
	 * Map of current operations.
	 */
	public IntKeyMap<OperationEntry> operations;

	public OperationRecorder(final RecordContext context, final String label)
	{
		this.context = context;
		this.label = label;
		operations = new IntKeyMap<OperationEntry>(0);
	}

	/**
	 * Appends a text fragment rule to the current operation.
	 */
	public final void appendText(final String text)
	{
		// Records go to the entry for context.current, created on first use.
		OperationEntry entry = getOperationFor(context.current);
		TextFragmentRule rule = new TextFragmentRule(text);
		ListUtils.add(entry.records, rule);
	}

	/**
	 * Gets or creates the operation entry for the specified ID.
	 */
	public final OperationEntry getOperationFor(final int id)
	{
		// Creates the entry on first use; later calls return that same entry.
		if (operations.indexOf(id) < 0)
		{
			OperationEntry entry = new OperationEntry();
			operations.put(id, entry, true);
			return entry;
		}
		return operations.get(id);
	}

	/**
	 * Appends an index rule to the current operation.
	 */
	public final void appendIndex(final int index)
	{
		OperationEntry entry = getOperationFor(context.current);
		OperationItem item = new OperationItem(index, 3);
		ListUtils.add(entry.records, item);
	}

	/**
	 * Appends a target rule to another operation entry.
	 */
	public final void appendWithTarget(int id, int target)
	{
		// Record kinds: 1 value, 2 target on the current operation, 3 index, 4 target on another
		// operation.
		if (id != this.context.current)
		{
			OperationEntry entry = getOperationFor(id);
			OperationItem item = new OperationItem(target, 4);
			ListUtils.add(entry.records, item);
		}
		else
		{
			OperationEntry entry = getOperationFor(id);
			OperationItem item = new OperationItem(target, 2);
			ListUtils.add(entry.records, item);
		}
	}

	/**
	 * Appends a value rule to another operation entry.
	 */
	public final void appendValue(int id, int value)
	{
		OperationEntry entry = getOperationFor(id);
		OperationItem item = new OperationItem(value, 1);
		ListUtils.add(entry.records, item);
	}

	public abstract boolean needsSourceStyle();

	public abstract void apply(RunTable table);

}
