package app.document;

/**
 * Base of actions on a target position that run through execute.
 */
public abstract class ActionBase {
    /** The position the action works on. */
    public Object target;
    /** Whether the action is recorded so it can be undone. */
    public final boolean undoable;

    protected ActionBase(Object target, boolean undoable) {
        this.target = target;
        this.undoable = undoable;
    }

    public abstract void execute();
}
