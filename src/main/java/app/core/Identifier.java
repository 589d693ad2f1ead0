package app.core;

/**
 * An object identifier parsed from its dotted text, as StringParsing.parse builds it.
 */
public class Identifier extends ObjectIdentifier {

    public Identifier(String content) {
        super(content.trim());
    }

    /** The interned instance when it is an Identifier too, otherwise this one. */
    public Identifier shared() {
        ObjectIdentifier interned = intern();
        return interned instanceof Identifier ? (Identifier) interned : this;
    }
}
