package app.core;

/**
 * A digest algorithm given by its code, as the package encryption names its hash: 0 MD5, 1 SHA-1,
 * 2 SHA-256, 3 SHA-384, 4 SHA-512. As an AlgorithmKey it names the JDK digest HashEngines makes.
 */
public class HashAlgorithm extends AlgorithmKey {
    /** The algorithm's code. */
    public final int id;

    public HashAlgorithm(int id) {
        super(nameOf(id), null, null);
        this.id = id;
    }

    /** The JDK digest name of a code. */
    public static String nameOf(int id) {
        switch (id) {
            case 0:
                return "MD5";
            case 1:
                return "SHA-1";
            case 2:
                return "SHA-256";
            case 3:
                return "SHA-384";
            case 4:
                return "SHA-512";
            default:
                throw new IllegalArgumentException("Unknown hash algorithm " + id);
        }
    }
}
