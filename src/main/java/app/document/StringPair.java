package app.document;

import app.core.BitPacker;
import app.core.StringUtils;

/**
 * Class representing a pair of {@link String} objects.
 */
public class StringPair {
    /**
     * Gets or sets the first {@link String} object of the {@link StringPair}
     * object.
     */
    public String first;

    /**
     * Gets or sets the second {@link String} object of the
     * {@link StringPair} object.
     */
    public String second;

    /**
     * Checks whether both {@link StringPair} objects are equal.
     */
    public final boolean matches(StringPair other) {
        if (BitPacker.referenceEquals(other, null)) {
            return false;
        }
        // The same instance matches without comparing its strings.
        if (BitPacker.referenceEquals(other, this)) {
            return true;
        }
        return StringUtils.areEqual(other.first, first)
                && StringUtils.areEqual(other.second, second);
    }

    /**
     * Initializes a new instance of the {@link StringPair} class with the
     * specified parameters.
     *
     * @param first  the first {@link String} object of the
     *               {@link StringPair}.
     * @param second the second {@link String} object of the
     *               {@link StringPair}.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks whether both {@link Object} objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (BitPacker.referenceEquals(obj, null)) {
            return false;
        }
        if (BitPacker.referenceEquals(obj, this)) {
            return true;
        }
        // The class must match exactly, so an instance of a subclass never equals a StringPair.
        if (obj.getClass() != StringPair.class) {
            return false;
        }
        return matches((StringPair) obj);
    }

    /**
     * Gets the hash code for the {@link Object} object.
     */
    @Override
    public int hashCode() {
        // A null string hashes as zero. Multiplying by 397 keeps swapped pairs such as
        // ("a","b") and ("b","a") from usually sharing a hash.
        return ((first == null ? 0 : first.hashCode()) * 397) ^ (second == null ? 0 : second.hashCode());
    }
}
