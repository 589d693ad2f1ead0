/*
 * Tracks an outline level and a state value. Reaching level 14 or forcing the state on lifts a
 * non-positive state to 1, and state 2 marks it explicit. setLevel creates the state on a host
 * window lazily, and getEffectiveState applies the same lifting rule when a format context is
 * given.
 */
package app.document;

public final class OutlineState implements Cloneable
{
    public boolean forceOn;
    public int level;
    public boolean flag;
    public int state;
    
    public OutlineState() {
        this.state = 0;
    }

    /**
     * The level only rises: raising 10 to 8 leaves 10, while raising it to 14 sets the level and
     * turns state 0 into 1.
     */
    public final void raiseLevel(final int i) {
        if (this.level >= i) {
            return;
        }
        this.level = i;
        if (i >= 14) {
            this.normalizeState();
        }
    }
    
    public final void normalizeState() {
        if (this.state <= 0) {
            this.state = 1;
        }
    }
    
    /**
     * The compliance a package is written in: the options' one, or the document's own (as loaded)
     * when the options leave it unset (-1).
     */
    public static int getCompliance(final int documentCompliance, final OoxmlSaveOptions options) {
        return options.compliance >= 0 ? options.compliance : documentCompliance;
    }

    public static void setLevel(final HostWindow hostWindow, final int i) {
        if (hostWindow.outlineState == null) {
            hostWindow.outlineState = new OutlineState();
        }
        hostWindow.outlineState.raiseLevel(i);
    }
    
    public final boolean isExplicit() {
        return this.state == 2;
    }
    
    public final void ensureLevel() {
        if (this.level < 14) {
            this.level = 14;
        }
        this.normalizeState();
    }
    
    public final void forceEnable() {
        this.forceOn = true;
        this.normalizeState();
    }
    
    /**
     * All fields are primitives, so the shallow clone is independent of the original.
     */
    public final OutlineState copy() {
        final Object clone;
        try {
            clone = this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        return (OutlineState) clone;
    }
    
    public static int getEffectiveState(final OutlineState outlineState, final FormatContext formatContext) {
        // Without a context the stored state is returned as is, even when forceOn or the level
        // would lift it.
        if (formatContext == null) {
            return (outlineState == null) ? 0 : outlineState.state;
        }
        int state = (outlineState == null) ? 0 : outlineState.state;
        if (outlineState != null && (outlineState.forceOn || outlineState.level >= 14) && state <= 0) {
            state = 1;
        }
        return state;
    }
}
