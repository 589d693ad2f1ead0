package app.core;

/**
 * A provider of one algorithm's engine; DhStandards' providers each create a self-tested key
 * agreement.
 */
public abstract class AbstractProvider {
    /** A new engine, returned only once it has passed its self test. */
    public abstract Object createSpec();
}
