package app.common;

/**
 * Options of a new container, as flag bits; 0 for the defaults.
 */
public final class ContainerOptions {
    public final int flags;

    public ContainerOptions(int flags) {
        this.flags = flags;
    }
}
