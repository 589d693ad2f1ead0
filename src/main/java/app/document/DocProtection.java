package app.document;

/**
 * The editing protection of a document: what editing is allowed (see ValueTables.EDIT_PROTECTION;
 * -1 for no protection), whether formatting is restricted, whether the protection is enforced,
 * and the password that lifts it.
 */
public final class DocProtection {
    public int edit = -1;
    public boolean formatting;
    public boolean enforcement;
    public boolean autoFormatOverride;
    public String password;
    public final PasswordHash hash = new PasswordHash();

    /** Computes the hash of the password for writing. */
    public void updateHash() {
        hash.compute(password);
    }
}
