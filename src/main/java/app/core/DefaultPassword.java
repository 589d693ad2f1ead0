package app.core;

/**
 * The password (as UTF-16LE bytes) a package key is derived from when none is given: the empty
 * password, which readers try before they ask for one.
 */
public final class DefaultPassword {
    private DefaultPassword() {
    }

    public static final byte[] bytes = new byte[0];
}
