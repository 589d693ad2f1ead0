package app.core;

/**
 * Marks an algorithm key whose variant is an enum constant, such as EnumKey.
 */
public interface AlgorithmTag {
}
