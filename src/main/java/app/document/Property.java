package app.document;

import java.util.Objects;

/**
 * A style property: a CSS declaration (name, value and priority flags) or, in subclasses, a
 * group of drawing style settings. Properties are compared by class, name and value.
 */
public class Property implements Cloneable {
    public String name;
    public Object value;
    /** Declaration flags; 0 for a normal declaration. */
    public byte priority;

    public Property() {
    }

    public Property(String name, Object value) {
        this(name, value, (byte) 0);
    }

    public Property(String name, Object value, byte priority) {
        this.name = name;
        this.value = value;
        this.priority = priority;
    }

    /** A copy of this property that can be changed without touching the original. */
    public Property copy() {
        try {
            return (Property) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same as copy; subclasses override either name. */
    public Property copyStyle() {
        return copy();
    }

    /** The value as CSS text, such as inline-block; subclasses with values of their own write them. */
    public String cssText() {
        return String.valueOf(value);
    }

    /** The kind of property; 0 for a CSS declaration, subclasses name their own. */
    public int kind() {
        return 0;
    }

    /** The same as kind; subclasses override either name. */
    public int getKind() {
        return kind();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Property other = (Property) o;
        return priority == other.priority && Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, priority);
    }
}
