/*
 * OffsetProvider base whose offset is 0 unless a subclass overrides getOffset.
 */
package app.core;

public abstract class ZeroOffsetBase implements OffsetProvider {
    @Override
    public int getOffset() {
        return 0;
    }
}
