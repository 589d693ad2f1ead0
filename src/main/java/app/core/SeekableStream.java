package app.core;

/**
 * A byte stream that can be positioned anywhere, such as a compound storage file read sector by
 * sector.
 */
public abstract class SeekableStream extends DataStream {
}
