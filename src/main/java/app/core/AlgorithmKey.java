package app.core;

/**
 * An algorithm spec used as a key for looking up engines; two keys are equal when name, variant
 * and parameters are.
 */
public class AlgorithmKey extends AlgorithmSpec {
    public AlgorithmKey(String name, Enum<?> variant, Object parameters) {
        super(name, variant, parameters);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AlgorithmKey)) {
            return false;
        }
        AlgorithmKey key = (AlgorithmKey) other;
        return name.equals(key.name) && variant == key.variant
                && java.util.Objects.equals(parameters, key.parameters);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (variant == null ? 0 : variant.hashCode());
    }
}
