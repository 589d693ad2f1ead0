package app.document;

/**
 * An attribute condition of a selector, such as [lang="en"]: the namespace it is limited to, the
 * attribute name (prefix), the operator, and the expected value (suffix).
 */
public abstract class BaseMatcher {
    public final SelectorNamespace owner;
    public final String prefix;
    public final String operator;
    public final String suffix;

    public BaseMatcher(SelectorNamespace owner, String prefix, String operator, String suffix) {
        this.owner = owner;
        this.prefix = prefix;
        this.operator = operator;
        this.suffix = suffix;
    }

    /** True when the element meets the condition. */
    public abstract boolean matches(SelectorElement element, int flags);

    /** The condition as CSS text, as in [lang="en"] or [title]. */
    @Override
    public String toString() {
        return operator == null ? "[" + prefix + "]" : "[" + prefix + operator + "\"" + suffix + "\"]";
    }
}
