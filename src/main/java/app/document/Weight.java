package app.document;

/**
 * A named weight, such as a declaration of a style property, and whether it is strong (marked
 * important), which ranks it above every weak one in a WeightTable.
 */
public final class Weight {
    public final String name;
    public final boolean strong;

    public Weight(String name, boolean strong) {
        this.name = name;
        this.strong = strong;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return strong ? name + " !important" : name;
    }
}
