package app.core;

/**
 * The options an export wrapper writes field tokens with (app.document.ExportWrapper): flags the
 * exporter reads as it writes each token.
 */
public final class WrapperOptions {
    public final int flags;

    public WrapperOptions(int flags) {
        this.flags = flags;
    }
}
