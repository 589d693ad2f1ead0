package app.document;

/**
 * Parameters of a Winternitz one-time signature with w = 16: the hash size and the number of
 * hash chains in a key.
 */
public final class WotsParameters {
    /** Size in bytes of each hash (n). */
    public final int a;
    /** Number of hash chains in a key (len = len1 + len2). */
    public final int c;

    public WotsParameters(int digestSize) {
        this.a = digestSize;
        // len1 chains cover the 8n-bit message in 4-bit digits; len2 cover the checksum.
        int len1 = (int) Math.ceil(8.0 * digestSize / 4);
        int len2 = (int) Math.floor(Math.log(len1 * 15) / Math.log(2) / 4) + 1;
        this.c = len1 + len2;
    }
}
