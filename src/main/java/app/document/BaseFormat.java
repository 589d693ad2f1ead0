package app.document;

/**
 * Base of small immutable-once-frozen format records (paragraph and mark formats). A frozen
 * format rejects changes; the hash code is built from the values a subclass feeds in collect
 * (or applyAll), which must match what its equals compares.
 */
public abstract class BaseFormat {
    /** The context the format is interned in, or null. */
    public FormatContext context;
    public boolean frozen;
    private int hash;

    protected BaseFormat(FormatContext context) {
        this.context = context;
    }

    /** Feeds every compared value to the hash; by default through applyAll. */
    public void collect() {
        applyAll();
    }

    /**
     * The same as collect, under the name some formats override. A subclass overrides one of
     * the two.
     */
    public void applyAll() {
        throw new IllegalStateException(getClass().getName() + " overrides neither collect nor applyAll.");
    }

    /** Fails once the format is frozen. */
    public final void checkWritable() {
        if (frozen) {
            throw new IllegalStateException("The format is frozen and cannot be changed.");
        }
    }

    /** The same as checkWritable. */
    public final void checkModifiable() {
        checkWritable();
    }

    public final void freeze() {
        frozen = true;
    }

    /** True when other is not null and has exactly this format's class. */
    public final boolean isSameType(Object other) {
        return other != null && other.getClass() == getClass();
    }

    public final void hashPart(Object value) {
        addValue(value);
    }

    public final void hashInt(int value) {
        addInt(value);
    }

    public final void addInt(int value) {
        hash = hash * 31 + value;
    }

    public final void addBoolean(boolean value) {
        addInt(value ? 1231 : 1237);
    }

    public final void addValue(Object value) {
        addInt(value == null ? 0 : value.hashCode());
    }

    @Override
    public int hashCode() {
        hash = 17;
        collect();
        return hash;
    }
}
