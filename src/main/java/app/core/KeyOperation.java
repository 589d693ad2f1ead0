package app.core;

/**
 * A cryptographic key operation a key agreement provider creates for an algorithm spec, such as
 * generating a key pair or agreeing on a shared secret.
 */
public interface KeyOperation {
}
