package app.core;

/**
 * One attribute of a distinguished name: its type (an object identifier) and value.
 */
public class AttributeTypeValue {
    public final l5.Oid type;
    public final Asn1Holder value;

    public AttributeTypeValue(l5.Oid type, Asn1Holder value) {
        this.type = type;
        this.value = value;
    }
}
