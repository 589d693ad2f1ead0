/*
 * Tests an element against an attribute condition: mode 0 checks equality ("="), mode 1 checks
 * containment ("*="), and any other mode checks presence (the two-argument constructor sets mode
 * 2). Every mode fails when the owner has a namespace and does not match any namespace. Case is
 * ignored only for attribute names that AttributeNames reports as case-insensitive.
 */
package app.document;

import app.core.PatternUtils;
import app.core.StringUtils;

public final class ConditionMatcher extends BaseMatcher {

    public final int mode;

    @Override
    public final boolean matches(SelectorElement element, int flags) {
        int mode = this.mode;
        boolean match = false;
        switch (mode) {
            case 0:
                // "=": attribute value equals the expected value
                if (owner.hasNamespace() && !owner.matchesAnyNamespace()) {
                    break;
                }
                String value = element.getAttribute(this.prefix);
                if (value != null) {
                    match = (AttributeNames.isCaseInsensitive(this.prefix)
                            ? PatternUtils.equalsIgnoreCase(this.suffix, value)
                            : StringUtils.areEqual(this.suffix, value));
                }
                break;

            case 1:
                // "*=": attribute value contains the expected value
                if (owner.hasNamespace() && !owner.matchesAnyNamespace()) {
                    break;
                }
                // An empty expected value never matches with "*=", even though every string
                // contains it.
                if (this.suffix.length() == 0) {
                    break;
                }
                String value12 = element.getAttribute(this.prefix);
                if (value12 != null) {
                    boolean caseInsensitive = AttributeNames.isCaseInsensitive(this.prefix);
                    match = PatternUtils.contains(value12, this.suffix, caseInsensitive);
                }
                break;

            default:
                // attribute is present
                match = !(owner.hasNamespace() && !owner.matchesAnyNamespace()) && element.getAttribute(this.prefix) != null;
                break;
        }
        return match;
    }

    public ConditionMatcher(SelectorNamespace namespace, String pattern, String value, int mode) {
        // The base receives "*=" as the operator for mode 1 and "=" for every other mode passed
        // here.
        super(namespace, pattern, mode == 1 ? "*=" : "=", value);
        this.mode = mode;
    }

    public ConditionMatcher(SelectorNamespace namespace, String pattern) {
        super(namespace, pattern, null, null);
        this.mode = 2;
    }
}
