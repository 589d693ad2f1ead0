/*
 * Declares key-pair and agreement creation per algorithm spec, secret derivation and wiping of
 * byte data.
 */
package app.core;

public interface KeyAgreementProvider {
   KeyOperation createKeyPair(AlgorithmSpec spec);

   KeyOperation createAgreement(AlgorithmSpec spec);

   int deriveSecret(byte[] first, byte[] second, boolean flag);

   void wipe(byte[] data);
}
