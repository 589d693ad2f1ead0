package app.core;

/**
 * A change of the state a painter draws in: from now on it draws the item of the id.
 */
public final class StateChange {
    /** The id of the item drawn from now on; its title is stored under it in a TitleTable. */
    public final int fontId;

    public StateChange(int fontId) {
        this.fontId = fontId;
    }
}
