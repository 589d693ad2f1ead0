package app.document;

import java.util.HashMap;
import java.util.Objects;

/**
 * The rules a box style is bound by: the value the rules fix for a property type, if any. A
 * value is accepted for a type the rules leave open, or when it is the fixed value.
 */
public final class RuleSet {
    /** The value fixed for each property type the rules decide. */
    public final HashMap<Integer, Object> fixedValues = new HashMap<>();

    /** Whether value may be applied for property type: not null, and not against a fixed value. */
    public boolean accepts(int type, Object value) {
        if (value == null) {
            return false;
        }
        return !fixedValues.containsKey(type) || Objects.equals(fixedValues.get(type), value);
    }

    /** Whether value is set: not null and not the unset amount Integer.MIN_VALUE. */
    public static boolean isValid(StyleValue value) {
        return value != null && value.value != Integer.MIN_VALUE;
    }
}
