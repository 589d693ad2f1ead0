package app.document;

/**
 * A rule a marker of a frame applies, which is on or off.
 */
public final class Rule {
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
