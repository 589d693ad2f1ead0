package app.core;

/**
 * Something that starts at an offset, such as a record within its stream.
 */
public interface OffsetProvider {
    int getOffset();
}
