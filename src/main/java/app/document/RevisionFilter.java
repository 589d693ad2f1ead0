package app.document;

/**
 * Which tracked changes a walk over the text of fields passes over: its flags say whether deleted
 * (1) or inserted (2) runs are hidden from it.
 */
public final class RevisionFilter {
    /** Flag: runs of a tracked deletion are hidden. */
    public static final int HIDE_DELETED = 1;
    /** Flag: runs of a tracked insertion are hidden. */
    public static final int HIDE_INSERTED = 2;
    /** The view a field walk takes without a document's own: the text as it stands after the changes. */
    public static final int DEFAULT = 13;

    public final int flags;

    public RevisionFilter(int flags) {
        this.flags = flags;
    }

    /** Whether run is hidden from the view: it belongs to a tracked change the flags hide. */
    public boolean accepts(RunElement run) {
        ConfigSource properties = run.runProperties;
        if (properties == null) {
            return false;
        }
        return (flags & HIDE_DELETED) != 0 && properties.getValue(ConfigValues.DELETE_REVISION) != null
                || (flags & HIDE_INSERTED) != 0 && properties.getValue(ConfigValues.INSERT_REVISION) != null;
    }
}
