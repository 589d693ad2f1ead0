package l5;

/**
 * Something that can be written in ASN.1 form: it hands out its primitive encoding.
 */
public interface Encodable {
    /**
     * The ASN.1 primitive this object is encoded as.
     */
    Primitive d();
}
