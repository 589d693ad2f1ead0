package app.core;

/**
 * Where font data comes from (a file, an asset, memory); each call to open gives a new stream.
 */
public abstract class FontSource {
    public abstract ByteSource open();
}
