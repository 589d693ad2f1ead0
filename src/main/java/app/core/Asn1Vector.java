package app.core;

import java.util.ArrayList;

/**
 * A growable list of values from which sequences and sets are built.
 */
public class Asn1Vector {
    public final ArrayList<Asn1Holder> items = new ArrayList<>();

    public void add(Asn1Holder item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public Asn1Holder get(int index) {
        return items.get(index);
    }
}
