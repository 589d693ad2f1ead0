package app.document;

import app.core.Alignment;

import java.util.ArrayList;

/**
 * A colour used by a drawing style: each kind says how it resolves to a concrete colour, and every
 * colour may carry modifiers (such as tint, shade or alpha) applied after it is resolved.
 */
public abstract class Style {
    /** The modifiers, as pairs of modifier kind and value. */
    public ArrayList<int[]> modifiers = new ArrayList<>();

    /** Whether the colour is given at all. */
    public abstract boolean hasValue();

    /** The colour this style stands for in the given context. */
    public abstract Alignment resolveColor(FillContext context);

    /** The kind of colour; each subclass has its own code. */
    public abstract int getTypeCode();

    public abstract Style copy();

    /** Copies the base state (the modifiers) into target. */
    public void copyTo(Style target) {
        target.modifiers = new ArrayList<>();
        for (int[] modifier : modifiers) {
            target.modifiers.add(modifier.clone());
        }
    }

    /** Equal when the classes match and the modifiers are the same, in the same order. */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Style other = (Style) o;
        if (other.modifiers.size() != modifiers.size()) {
            return false;
        }
        for (int i = 0; i < modifiers.size(); i++) {
            if (!java.util.Arrays.equals(modifiers.get(i), other.modifiers.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int code = getTypeCode();
        for (int[] modifier : modifiers) {
            code = code * 31 + java.util.Arrays.hashCode(modifier);
        }
        return code;
    }
}
