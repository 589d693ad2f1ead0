package app.document;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List entries by GUID in a chained hash table: buckets hold the first entry of each chain, next
 * links the chain (negative ends it), and hashes, keys and values hold the entries.
 */
public class HashIndex {
    /** int[] of first entries per bucket, -1 for none; null while empty. */
    public Object buckets;
    /** int[] of the next entry in the chain. */
    public Object next;
    /** int[] of the entries' hash codes, sign bit cleared. */
    public Object hashes;
    /** Guid[] of the entries' keys. */
    public Object keys;
    /** ArrayList of the entries' values. */
    public Object values = new ArrayList<ListEntry>();
    public int count;

    /** Adds an entry; keys are expected to be distinct. */
    @SuppressWarnings("unchecked")
    public void add(Guid key, ListEntry value) {
        if (buckets == null || count == ((Guid[]) keys).length) {
            grow(count == 0 ? 8 : count * 2);
        }
        int hash = key.hashCode() & 0x7FFFFFFF;
        int[] b = (int[]) buckets;
        int bucket = hash % b.length;
        ((int[]) hashes)[count] = hash;
        ((Guid[]) keys)[count] = key;
        ((int[]) next)[count] = b[bucket];
        b[bucket] = count;
        ((ArrayList<ListEntry>) values).add(value);
        count++;
    }

    private void grow(int size) {
        int[] oldHashes = (int[]) hashes;
        Guid[] oldKeys = (Guid[]) keys;
        hashes = oldHashes == null ? new int[size] : Arrays.copyOf(oldHashes, size);
        keys = oldKeys == null ? new Guid[size] : Arrays.copyOf(oldKeys, size);
        int[] b = new int[size];
        Arrays.fill(b, -1);
        int[] n = new int[size];
        for (int i = 0; i < count; i++) {
            int bucket = ((int[]) hashes)[i] % size;
            n[i] = b[bucket];
            b[bucket] = i;
        }
        buckets = b;
        next = n;
    }
}
