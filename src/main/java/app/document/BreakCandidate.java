/*
 * Pairs an index with a best width that starts at positive infinity, above every finite width.
 */
package app.document;

public final class BreakCandidate {

    public int index;

    public float bestWidth = Float.POSITIVE_INFINITY;
}
