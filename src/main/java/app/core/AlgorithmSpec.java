package app.core;

/**
 * Names an algorithm together with an optional variant (such as the key agreement type of a DH
 * spec) and optional parameters.
 */
public class AlgorithmSpec {
    public final String name;
    public final Enum<?> variant;
    public final Object parameters;

    public AlgorithmSpec(String name, Enum<?> variant, Object parameters) {
        this.name = name;
        this.variant = variant;
        this.parameters = parameters;
    }

    /** The name, followed by the variant when there is one, as in "DH/MQV". */
    @Override
    public String toString() {
        return variant == null ? name : name + "/" + variant.name();
    }
}
