/*
 * Each method returns the JCA engine object for one algorithm name, and each declared checked
 * exception is a way that lookup can fail: an unknown algorithm or provider, or, for ciphers, an
 * unknown padding.
 */
package app.crypto;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

/**
 * Creates the JCA objects for named algorithms, so callers can choose which provider backs them.
 */
public interface CryptoFactory {
    MessageDigest messageDigest(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * A cipher name can carry a mode and padding as well as the algorithm, such as
     * "AES/CBC/PKCS5Padding", so this lookup can also fail on the padding.
     */
    Cipher cipher(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException;

    KeyAgreement keyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    Signature signature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    KeyFactory keyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    AlgorithmParameters algorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
}
