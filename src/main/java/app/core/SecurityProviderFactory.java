/*
 * Hands out Java Cryptography Architecture objects (digests, ciphers, key agreements, signatures,
 * key factories, algorithm parameters) from one named security provider, through the CryptoFactory
 * interface. Each method passes the algorithm name and the stored provider name to the matching
 * getInstance, which returns a new object on each call. A provider that is not installed raises
 * NoSuchProviderException, and a provider without the algorithm raises NoSuchAlgorithmException.
 */
package app.core;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import app.crypto.CryptoFactory;

public class SecurityProviderFactory implements CryptoFactory {
    /**
     * The name given to every getInstance call. A null or empty name makes each of those calls
     * throw IllegalArgumentException.
     */
    public final String provider;

    public SecurityProviderFactory(String provider, int kind) {
        if (kind != 1) {
            this.provider = provider;
            return;
        }
        this.provider = provider;
    }

    @Override
    public MessageDigest messageDigest(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        MessageDigest digest = MessageDigest.getInstance(algorithm, this.provider);
        return digest;
    }

    @Override
    public Cipher cipher(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(algorithm, this.provider);
        return cipher;
    }

    @Override
    public KeyAgreement keyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyAgreement agreement = KeyAgreement.getInstance(algorithm, this.provider);
        return agreement;
    }

    @Override
    public Signature signature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        Signature signature = Signature.getInstance(algorithm, this.provider);
        return signature;
    }

    @Override
    public KeyFactory keyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyFactory factory = KeyFactory.getInstance(algorithm, this.provider);
        return factory;
    }

    @Override
    public AlgorithmParameters algorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance(algorithm, this.provider);
        return parameters;
    }
}
