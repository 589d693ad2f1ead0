/*
 * An algorithm key that carries an enum value, passing null for the third constructor argument.
 */
package app.core;

public final class EnumKey extends AlgorithmKey implements AlgorithmTag {
    public EnumKey(String name, Enum value) {
        super(name, value, null);
    }
}
