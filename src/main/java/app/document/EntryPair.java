package app.document;

/**
 * Up to two actions on an attribute set, applied first then second; either may be missing.
 */
public class EntryPair {
    public AttributeAction first;
    public AttributeAction second;

    public boolean hasFirst() {
        return first != null;
    }

    public AttributeAction getFirst() {
        return first;
    }

    public boolean hasSecond() {
        return second != null;
    }

    public AttributeAction getSecond() {
        return second;
    }
}
