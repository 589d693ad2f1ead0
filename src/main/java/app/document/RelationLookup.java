/*
 * Indexes relationship entries three ways. byKey receives every entry, while byName or byId
 * receive an entry only when add is asked to register it. Each table maps an entry's name and, for
 * qualified entries, a name-plus-qualifier key. The lookup methods try the tables in fixed orders
 * and return the first hit, or null.
 */
package app.document;

import app.core.*;
import java.util.ArrayList;
import java.util.Iterator;

public final class RelationLookup {

    public IndexTable byId;
    public IndexTable byName;
    public IndexTable byKey;

    public ArrayList<Extension> extensions;
    public NamedEntry lastMatch;

    public RelationLookup() {
        this.byId = new IndexTable((byte) 0);
        this.byName = new IndexTable((byte) 0);
        this.byKey = new IndexTable((byte) 0);
        this.extensions = new ArrayList<>();
        this.lastMatch = null;
    }

    /**
     * A null id yields null, and a null name looks id up as a plain name. Otherwise id and name
     * are joined with a NUL character to match the key built in IndexTable.add, so an entry named
     * "rId1" with qualifier "x" has the key "rId1\0x".
     */
    public static NamedEntry lookup(IndexTable index, String id, String name) {
        NamedEntry match;
        if (id == null) {
            match = null;
        } else if (name == null) {
            match = index.nameIndex.get(id);
        } else {
            String key = id + '\0' + name;
            match = (QualifiedEntry) index.keyIndex.get(key);
        }
        return match;
    }

    public final NamedEntry find(String id, String name) {
        // With no id, returns the first qualified entry in byKey whose qualifier equals name and
        // whose name is non-empty.
        if (id == null) {
            for (NamedEntry relation : this.byKey) {
                if (relation instanceof QualifiedEntry && StringUtils.areEqual(((QualifiedEntry) relation).qualifier, name)) {
                    NamedEntry relation2 = relation instanceof QualifiedEntry ? relation : null;
                    if (!PatternUtils.isNullOrEmpty(relation2.name)) {
                        return relation;
                    }
                }
            }
            return null;
        }

        // With an id, the search order is byKey, then byId, then byName.
        NamedEntry relation = lookup(this.byKey, id, name);
        if (relation == null) {
            relation = lookup(this.byId, id, name);

            return relation == null ? lookup(this.byName, id, name) : relation;
        }

        return relation;
    }

    public final NamedEntry getAt(int index) {

        return this.byKey.list.get(index);
    }

    public final NamedEntry get(String id, String name, boolean checkNames) {
        NamedEntry result = this.getFrom(id, name, checkNames, true);
        // Tries byName when checkNames is set, then byId, and finally byKey.
        return result == null ? lookup(this.byKey, id, name) : result;
    }

    public final NamedEntry getFrom(String id,
                                    String name,
                                    boolean checkNames,
                                    boolean fallback) {

        IndexTable index;
        // Without fallback, only byKey is searched and checkNames is ignored.
        if (!fallback) {
            index = this.byKey;
        } else {
            if (checkNames) {
                NamedEntry match = lookup(this.byName, id, name);
                if (match != null) {
                    return match;
                }
            }

            index = this.byId;
        }

        return lookup(index, id, name);
    }

    public final int size() {
        // Counts byKey, which holds every added entry regardless of registerExtra.
        return this.byKey.getCount();
    }

    public final void add(NamedEntry relation, boolean preferName,
                          boolean registerExtra) {

        if (registerExtra) {
            IndexTable index = preferName ? this.byName : this.byId;
            index.add(relation);
        }
        this.byKey.add(relation);
    }

    public static final class IndexTable implements Iterable<NamedEntry> {

        public ArrayList<NamedEntry> list;

        public NameMap<NamedEntry> nameIndex;

        public NameMap<NamedEntry> keyIndex;

        public IndexTable(byte marker) {
            this.list = new ArrayList<>();
            this.nameIndex = new NameMap<>(0);
            this.keyIndex = new NameMap<>(0);
        }

        /**
         * The list keeps every entry, duplicates included, but each index keeps only the first
         * entry stored under a name or key. Later duplicates can be reached only by position or by
         * iteration.
         */
        public final void add(NamedEntry rel) {
            ListUtils.add(this.list, rel);

            String name = rel.name;
            if (name != null) {
                boolean containsName = this.nameIndex.indexOf(name) >= 0;
                if (!containsName) {
                    this.nameIndex.put(rel.name, rel, true);
                }
            }

            QualifiedEntry idRel = (QualifiedEntry) (QualifiedEntry.class.isInstance(rel) ? rel : null);
            if (idRel != null) {
                String key = rel.name + '\0' + idRel.qualifier;
                boolean containsKey = this.keyIndex.containsKey(key);
                if (!containsKey) {
                    this.keyIndex.put(key, rel, true);
                }
            }
        }

        public final void clear() {
            this.list.clear();
            this.nameIndex.clear();
            this.keyIndex.clear();
        }

        public final int getCount() {
            return this.list.size();
        }

        @Override
        public final Iterator<NamedEntry> iterator() {
            return this.list.iterator();
        }
    }

}
