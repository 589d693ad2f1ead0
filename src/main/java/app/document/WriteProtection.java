package app.document;

/**
 * The write protection of a document: whether opening it read-only is recommended, and the
 * password needed to write it.
 */
public final class WriteProtection {
    public boolean recommended;
    public String password;
    public final PasswordHash hash = new PasswordHash();

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    /** Computes the hash of the password for writing. */
    public void updateHash() {
        hash.compute(password);
    }
}
