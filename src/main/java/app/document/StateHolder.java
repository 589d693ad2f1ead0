package app.document;

public class StateHolder
{
    public double timestamp;

    public Object pendingMnemonics;

    public Object lastError;

    public Object solver;

    public Object source;

    public StateHolder(final int tag)
    {
        if (tag != 1) {
            this.source = TextRange.defaultValue;
            this.lastError = new app.core.Size(3);
            return;
        };
        this.timestamp = 0.0;
        this.pendingMnemonics = new app.core.StringStack();
        this.lastError = new ListWriter(12);
        this.solver = new app.core.CubicSolver2(1);
    }

};
