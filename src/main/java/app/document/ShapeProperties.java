package app.document;

import java.util.HashMap;

/**
 * The properties of a shape by property key, of one property set kind.
 */
public class ShapeProperties {
    public final int kind;
    /** The properties (a HashMap of key to value). */
    public Object data = new HashMap<Integer, Object>();

    public ShapeProperties(int kind) {
        this.kind = kind;
    }

    /** A copy of the property map that can be changed without changing this one. */
    @SuppressWarnings("unchecked")
    public Object copyData() {
        return new HashMap<>((HashMap<Integer, Object>) data);
    }
}
