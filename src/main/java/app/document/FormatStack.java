package app.document;

import app.core.ObjectStack;

/**
 * The formats of the cells a walk is inside of, innermost on top.
 */
public final class FormatStack {
    public final ObjectStack<AttributeStore> items = new ObjectStack<>();

    public void push(AttributeStore format) {
        items.push(format);
    }
}
