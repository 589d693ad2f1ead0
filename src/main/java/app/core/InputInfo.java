package app.core;

/**
 * Where a FormatReader reads from: the source and the offset the format starts at in it.
 */
public final class InputInfo {
    public ByteSource source;
    public long offset;
}
