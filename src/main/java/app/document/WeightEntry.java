package app.document;

/**
 * The weight a WeightTable keeps for one name: the weight, the kind of set it came from, its
 * tiebreak and its position in that set.
 */
public final class WeightEntry {
    public Weight key;
    public int kind;
    public Tiebreak tiebreak;
    public int index;

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
