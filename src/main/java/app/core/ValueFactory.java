package app.core;

/**
 * Makes a value on request; KeyMaterialProvider makes new key material.
 */
public abstract class ValueFactory {
    public abstract Object createKeyMaterial();
}
