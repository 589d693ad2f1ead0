package app.document;

/**
 * The root a layout factory builds for, with the settings the factory reads: the kind of the
 * inline layouts it makes.
 */
public final class LayoutRoot {
    public final int inlineKind;

    public LayoutRoot(int inlineKind) {
        this.inlineKind = inlineKind;
    }
}
