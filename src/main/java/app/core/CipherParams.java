package app.core;

/**
 * Parameters handed to a cipher when it is set up, such as a key. It declares nothing of its own.
 */
public interface CipherParams {
}
