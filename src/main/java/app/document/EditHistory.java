package app.document;

import app.core.EditScope;

/**
 * Groups changes into edits. Edits may nest; only the outermost one counts as a completed edit
 * when it ends.
 */
public class EditHistory {
    /** How many edits are open. */
    public int depth;
    /** How many outermost edits have ended. */
    public int completedEdits;

    /** An open edit of one history. */
    public static final class Scope implements EditScope {
        public final EditHistory history;

        public Scope(EditHistory history) {
            this.history = history;
        }
    }

    /** Opens an edit; end it with endEdit. */
    public EditScope beginEdit() {
        depth++;
        return new Scope(this);
    }

    /** Ends the innermost open edit. */
    public void endEdit() {
        if (depth == 0) {
            throw new IllegalStateException("No edit is open.");
        }
        depth--;
        if (depth == 0) {
            completedEdits++;
        }
    }
}
