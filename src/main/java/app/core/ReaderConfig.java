package app.core;

/**
 * Settings of an XML input reader: how many characters its input buffer holds.
 */
public final class ReaderConfig {
    public final int bufferSize;

    public ReaderConfig(int bufferSize) {
        this.bufferSize = bufferSize;
    }
}
