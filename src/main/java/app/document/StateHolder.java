package app.document;

public class StateHolder
{
    public double timestamp;

    public Object pendingMnemonics;

    public Object lastError;

    public Object solver;

    public Object source;

    /** Column layout role: the column's preferred width (a TextRange). */
    public Object primary;

    /** Column layout role: the size from single-column cells (a Size). */
    public Object secondary;

    /** Column layout role: the working copy of primary that spanning cells change. */
    public Object cache;

    /** Column layout role: the working copy of secondary that spanning cells change. */
    public Object counter;

    public StateHolder(final int tag)
    {
        if (tag != 1) {
            this.primary = TextRange.defaultValue;
            this.secondary = new app.core.Size(3);
            return;
        };
        this.timestamp = 0.0;
        this.pendingMnemonics = new app.core.StringStack();
        this.lastError = new ListWriter(12);
        this.solver = new app.core.CubicSolver(1);
    }

};
