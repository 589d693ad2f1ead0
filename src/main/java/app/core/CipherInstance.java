package app.core;

/**
 * A cipher made by Ciphers.Factory, set up with its key and mode.
 */
public interface CipherInstance {
    /** The algorithm and mode, such as "AES/ECB". */
    String getAlgorithmName();
}
