package app.core;

/**
 * The block padding (or ciphertext stealing) rule a block cipher mode applies to its last block.
 * The standard rules are the constants below.
 */
public interface PaddingScheme {
    PaddingScheme PKCS7 = Standard.PKCS7;
    PaddingScheme ISO10126_2 = Standard.ISO10126_2;
    PaddingScheme X923 = Standard.X923;
    PaddingScheme ISO7816_4 = Standard.ISO7816_4;
    PaddingScheme TBC = Standard.TBC;
    PaddingScheme CS1 = Standard.CS1;
    PaddingScheme CS2 = Standard.CS2;
    PaddingScheme CS3 = Standard.CS3;

    /** The standard padding rules, by name. */
    enum Standard implements PaddingScheme {
        PKCS7, ISO10126_2, X923, ISO7816_4, TBC, CS1, CS2, CS3
    }
}
