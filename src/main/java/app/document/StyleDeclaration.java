package app.document;

import app.core.LazyValue;

/**
 * A CSS declaration: a property name, its value and its priority flags (0 for a normal
 * declaration). The value is resolved on first use into a copy of the declared value, which can
 * be changed without touching the declaration.
 */
public final class StyleDeclaration {
    public final String name;
    public final LazyValue<Property> value;
    public final byte priority;

    public StyleDeclaration(String name, Property value, byte priority) {
        this.name = name;
        this.value = new LazyValue<Property>(value::copy);
        this.priority = priority;
    }
}
