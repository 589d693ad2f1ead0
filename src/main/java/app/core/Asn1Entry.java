package app.core;

/**
 * A relative distinguished name: one or more attributes that name one level of a name.
 */
public class Asn1Entry {
    public final AttributeTypeValue[] attributes;

    public Asn1Entry(AttributeTypeValue[] attributes) {
        this.attributes = attributes;
    }

    public boolean isMultiValued() {
        return attributes.length > 1;
    }

    /** The first attribute, or null when there is none. */
    public AttributeTypeValue getAttribute() {
        return attributes.length == 0 ? null : attributes[0];
    }

    /** The first attribute, the only one of a single-valued entry. */
    public AttributeTypeValue getFirst() {
        return getAttribute();
    }

    public AttributeTypeValue[] getAttributes() {
        return attributes.clone();
    }
}
