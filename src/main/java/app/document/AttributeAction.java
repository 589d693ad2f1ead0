package app.document;

/**
 * Sets values on an attribute set.
 */
public interface AttributeAction {
    /** Applies the action to target; source is the set its values come from, or null for its own. */
    void apply(KeyedAttributeSet target, KeyedAttributeSet source);
}
