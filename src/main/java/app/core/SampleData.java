package app.core;

/**
 * The raw bytes an encoding detector looks at.
 */
public final class SampleData {
    public final byte[] bytes;

    public SampleData(byte[] bytes) {
        this.bytes = bytes;
    }
}
