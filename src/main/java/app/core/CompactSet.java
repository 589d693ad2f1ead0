/*
 * Holds a fixed group of atoms in an open hash table whose length is a power of two, at least
 * eight, and about one eighth larger than the atom count. Each atom goes to the slot picked by
 * masking its hash code. When that slot is taken, the atom is put at the front of an overflow
 * chain shared by four adjacent slots. contains checks the home slot and then that chain, and
 * appendTo gathers atoms from both places into sorted order before writing them.
 */
package app.core;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Immutable set implementation that is optimized for fast lookup.
 */
public final class CompactSet extends AtomSet
{
    /**
     * Power-of-two length; each slot holds at most one atom, the first one that hashed there.
     */
    public final Atom[] table;
    /**
     * Null until the first collision; after that it has one chain per group of four slots, so its
     * length is table.length / 4.
     */
    public final CompactSet.Bucket[] overflow;

    public CompactSet(boolean flag, Atom[] atoms)
    {
        super(16);

        int count = atoms.length;
        // Example: 20 atoms need (27 >> 3) + 20 = 23 slots, and the doubling loop below stops at
        // 32.
        int needed = (count + 7 >> 3) + count;

        int slots;
        for (slots = 8; slots < needed; slots += slots) ;

        this.table = new Atom[slots];
        CompactSet.Bucket[] buckets = null;
        // from here on slots serves as the hash mask
        slots -= 1;

        for (int index = 0; index < count; ++index)
        {
            Atom atom = atoms[index];
            // Masking keeps the slot in range even when the hash code is negative.
            int slot = atom.hashCode() & slots;
            if (this.table[slot] == null)
            {
                this.table[slot] = atom;
            } else
            {
                // collisions go to a chain shared by four neighbouring slots
                int bucketIndex = slot >> 2;
                CompactSet.Bucket chain;
                if (buckets == null)
                {
                    buckets = new CompactSet.Bucket[this.table.length >> 2];
                    chain = null;
                } else
                {
                    chain = buckets[bucketIndex];
                }

                // Insertion does not compare atoms, so an atom equal to one already stored is
                // chained as well.
                buckets[bucketIndex] = new CompactSet.Bucket(atom, chain);
            }
        }

        this.overflow = buckets;
    }

    @Override
    public final boolean isFixedSize()
    {
        return true;
    }

    @Override
    public final void appendTo(StringBuilder builder, String separator)
    {
        // TreeSet sorts by the atoms' natural ordering, and atoms that compare equal are written
        // only once.
        TreeSet sorted = new TreeSet();

        Atom atom;
        for (int index = 0; index < this.table.length; ++index)
        {
            if ((atom = this.table[index]) != null)
            {
                sorted.add(atom);
            }
        }

        if (this.overflow != null)
        {
            for (int index = 0; index < this.table.length >> 2; ++index)
            {
                for (CompactSet.Bucket bucket = this.overflow[index]; bucket != null; bucket = bucket.next)
                {
                    sorted.add(bucket.value);
                }
            }
        }

        Iterator iterator = sorted.iterator();
        boolean first = true;

        while (iterator.hasNext())
        {
            if (first)
            {
                first = false;
            } else
            {
                builder.append(separator);
            }

            atom = (Atom) iterator.next();
            builder.append(atom.toString());
        }

    }

    @Override
    public final boolean contains(Atom atom)
    {
        int mask = this.table.length - 1;
        int slot = atom.hashCode() & mask;
        Atom stored;
        if ((stored = this.table[slot]) != null && stored.equals(atom))
        {
            return true;
        } else
        {
            if (this.overflow != null)
            {
                // A chain can also hold atoms from the three neighbouring slots, so each entry is
                // checked with equals.
                for (CompactSet.Bucket bucket = this.overflow[slot >> 2]; bucket != null; bucket = bucket.next)
                {
                    if (bucket.value.equals(atom))
                    {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Immutable chain node; new nodes go in front, so a chain lists its atoms in reverse insertion
     * order.
     */
    public static final class Bucket
    {
        public final Atom value;
        public final CompactSet.Bucket next;

        public Bucket(Atom value, CompactSet.Bucket next)
        {
            this.value = value;
            this.next = next;
        }
    }
}
