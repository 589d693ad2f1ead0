package app.core;

/**
 * How a FormatReader reads: with firstOnly it stops at the first thing it finds.
 */
public final class ReadOptions {
    public boolean firstOnly;
}
