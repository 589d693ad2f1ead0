/*
 * Builds a version 3 compound file in memory and writes it out in one pass. The tree is a
 * StorageFolder root whose values are either nested MutableAttributes (storages) or ByteSource
 * streams. save flattens this tree into directory entries, puts streams under 4096 bytes into the
 * mini stream and larger ones into sector chains of their own, then appends the mini FAT, the
 * directory, the FAT and any DIFAT sectors. Sectors are numbered in the order they are added. The
 * header, data sectors, FAT and DIFAT must be written in exactly that order so that chain numbers
 * point at the right place.
 */
package app.document;

import app.core.BufferedByteSource;
import app.core.ByteSource;
import app.core.MutableAttributes;
import app.util.Storage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

/**
 * A compound file (structured storage, version 3 with 512-byte sectors) built in memory: a root
 * storage of storages and streams, saved with its FAT, mini stream and directory.
 */
public final class CompoundFile {
    /**
     * Sector sizes in bytes. The header stores them as powers of two: 9 for 512 and 6 for 64.
     */
    private static final int SECTOR = 512;
    private static final int MINI_SECTOR = 64;
    /**
     * Streams shorter than this many bytes live in the mini stream; a stream of exactly 4096 bytes
     * gets sectors of its own.
     */
    private static final int MINI_CUTOFF = 4096;
    /**
     * Special FAT values: a free sector, the end of a chain, a sector holding the FAT itself, and
     * one holding the DIFAT. FREE also marks absent tree links.
     */
    private static final int FREE = -1;
    private static final int END_OF_CHAIN = -2;
    private static final int FAT_SECTOR = -3;
    private static final int DIFAT_SECTOR = -4;

    private final StorageFolder root;

    public CompoundFile(Guid rootClassId) {
        this.root = new StorageFolder(rootClassId);
    }

    /**
     * A compound file holding the streams of storage; a stream name with '/' places the stream in
     * the storages its path names (such as "VBA/dir").
     */
    public CompoundFile(Storage storage) {
        this(Guid.DEFAULT);
        for (Map.Entry<String, byte[]> item : storage.streams.entrySet()) {
            // Each path part except the last names a storage, which is created when missing; a
            // non-storage value already under that name is replaced by a new storage. For
            // "VBA/dir" the loop makes or finds VBA, and the stream dir goes into it.
            String[] path = item.getKey().split("/");
            MutableAttributes<String, Object> parent = root;
            for (int i = 0; i < path.length - 1; i++) {
                Object sub = parent.get(path[i]);
                if (!(sub instanceof StorageFolder)) {
                    sub = new StorageFolder(Guid.DEFAULT);
                    parent.put(path[i], sub);
                }
                parent = (StorageFolder) sub;
            }
            // A null stream becomes an empty one, which save writes with no sectors at all.
            byte[] data = item.getValue() != null ? item.getValue() : new byte[0];
            parent.put(path[path.length - 1], new BufferedByteSource(data, false));
        }
    }

    public StorageFolder getRoot() {
        return root;
    }

    /** A directory entry being laid out. */
    private static final class Entry {
        final String name;
        /** 1 storage, 2 stream, 5 root. */
        final int type;
        final byte[] classId;
        final byte[] data;
        final ArrayList<Entry> children = new ArrayList<>();
        /**
         * The entry's index in the directory, which sibling and child links refer to.
         */
        int id;
        int left = FREE;
        int right = FREE;
        int child = FREE;
        /**
         * The first sector, or first mini sector, of the data. It stays END_OF_CHAIN for an empty
         * stream.
         */
        int start = END_OF_CHAIN;
        long size;

        Entry(String name, int type, byte[] classId, byte[] data) {
            this.name = name;
            this.type = type;
            this.classId = classId;
            this.data = data;
        }
    }

    /** Writes the file to output at its position. */
    public void save(ByteSource output) {
        ArrayList<Entry> entries = new ArrayList<>();
        // The root entry always becomes entry 0, because collect gives it the first id before any
        // child.
        Entry rootEntry = new Entry("Root Entry", 5, root.classId.toByteArray(), null);
        collect(root, rootEntry, entries);

        // Small streams go into the mini stream, the others into sector chains of their own.
        ArrayList<Integer> miniFat = new ArrayList<>();
        ArrayList<Integer> fat = new ArrayList<>();
        ArrayList<byte[]> sectors = new ArrayList<>();
        java.io.ByteArrayOutputStream mini = new java.io.ByteArrayOutputStream();
        for (Entry entry : entries) {
            if (entry.type != 2) {
                continue;
            }
            entry.size = entry.data.length;
            if (entry.data.length == 0) {
                entry.start = END_OF_CHAIN;
            } else if (entry.data.length < MINI_CUTOFF) {
                // A small stream's start is a mini sector index. For 100 bytes, count is 2: the
                // mini FAT gets the next index and then END_OF_CHAIN, and 28 zero bytes pad the
                // second mini sector.
                entry.start = miniFat.size();
                int count = (entry.data.length + MINI_SECTOR - 1) / MINI_SECTOR;
                for (int i = 0; i < count; i++) {
                    miniFat.add(i == count - 1 ? END_OF_CHAIN : miniFat.size() + 1);
                }
                mini.write(entry.data, 0, entry.data.length);
                int padding = count * MINI_SECTOR - entry.data.length;
                mini.write(new byte[padding], 0, padding);
            } else {
                entry.start = addChain(entry.data, fat, sectors);
            }
        }
        byte[] miniBytes = mini.toByteArray();
        // The root entry's size and start describe the mini stream, padding included.
        rootEntry.size = miniBytes.length;
        rootEntry.start = miniBytes.length == 0 ? END_OF_CHAIN : addChain(miniBytes, fat, sectors);

        int miniFatStart = END_OF_CHAIN;
        int miniFatSectors = 0;
        if (!miniFat.isEmpty()) {
            // The mini FAT is padded with FREE to at least one full sector of 128 entries.
            byte[] table = intTable(miniFat, SECTOR / 4);
            miniFatSectors = table.length / SECTOR;
            miniFatStart = addChain(table, fat, sectors);
        }

        // The directory: four entries a sector, unused slots empty.
        ByteBuffer directory = ByteBuffer.allocate(((entries.size() + 3) / 4) * 4 * 128).order(ByteOrder.LITTLE_ENDIAN);
        for (Entry entry : entries) {
            writeEntry(directory, entry);
        }
        while (directory.hasRemaining()) {
            writeEmptyEntry(directory);
        }
        int directoryStart = addChain(directory.array(), fat, sectors);

        // The FAT covers every sector, its own and those of the DIFAT included.
        int dataSectors = sectors.size();
        int fatSectors = 0;
        int difatSectors = 0;
        // The FAT must also map its own sectors and the DIFAT's, so the counts are raised until
        // they stop changing. 200 data sectors need 2 FAT sectors of 128 entries each and settle
        // there. 14000 data sectors need 110 FAT sectors at first, then 111 FAT sectors and one
        // DIFAT sector once those are counted.
        while (true) {
            int total = dataSectors + fatSectors + difatSectors;
            int neededFat = (total + SECTOR / 4 - 1) / (SECTOR / 4);
            // The header lists up to 109 FAT sectors, and each DIFAT sector lists 127 more.
            int neededDifat = neededFat <= 109 ? 0 : (neededFat - 109 + 126) / 127;
            if (neededFat == fatSectors && neededDifat == difatSectors) {
                break;
            }
            fatSectors = neededFat;
            difatSectors = neededDifat;
        }
        // FAT sectors follow the data sectors and DIFAT sectors follow the FAT, matching the order
        // in which they are written.
        int firstFat = dataSectors;
        for (int i = 0; i < fatSectors; i++) {
            fat.add(FAT_SECTOR);
        }
        int firstDifat = dataSectors + fatSectors;
        for (int i = 0; i < difatSectors; i++) {
            fat.add(DIFAT_SECTOR);
        }
        // The FAT fills exactly fatSectors sectors, since the loop made that count large enough
        // for every entry.
        byte[] fatBytes = intTable(fat, fatSectors * SECTOR / 4);

        ByteBuffer header = ByteBuffer.allocate(SECTOR).order(ByteOrder.LITTLE_ENDIAN);
        // The compound file signature, a zero class id, minor version 0x3E, major version 3 and
        // the little-endian byte order mark.
        header.putLong(0xE11AB1A1E011CFD0L);
        header.put(new byte[16]);
        header.putShort((short) 0x3E);
        header.putShort((short) 3);
        header.putShort((short) 0xFFFE);
        header.putShort((short) 9);
        header.putShort((short) 6);
        header.put(new byte[6]);
        // The directory sector count, which is zero in version 3 files. Then come the FAT sector
        // count, the directory start, a zero transaction signature and the mini stream cutoff.
        header.putInt(0);
        header.putInt(fatSectors);
        header.putInt(directoryStart);
        header.putInt(0);
        header.putInt(MINI_CUTOFF);
        header.putInt(miniFatStart);
        header.putInt(miniFatSectors);
        header.putInt(difatSectors == 0 ? END_OF_CHAIN : firstDifat);
        header.putInt(difatSectors);
        // The first 109 FAT sector numbers sit in the header, and unused slots are FREE.
        for (int i = 0; i < 109; i++) {
            header.putInt(i < fatSectors ? firstFat + i : FREE);
        }

        output.write(header.array(), 0, SECTOR);
        for (byte[] sector : sectors) {
            output.write(sector, 0, SECTOR);
        }
        output.write(fatBytes, 0, fatBytes.length);
        // Each DIFAT sector lists 127 more FAT sectors and ends with the next DIFAT sector.
        for (int d = 0; d < difatSectors; d++) {
            ByteBuffer difat = ByteBuffer.allocate(SECTOR).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 127; i++) {
                int fatIndex = 109 + d * 127 + i;
                difat.putInt(fatIndex < fatSectors ? firstFat + fatIndex : FREE);
            }
            // The last DIFAT sector ends its chain; each earlier one points at the next, which
            // lies right after it.
            difat.putInt(d == difatSectors - 1 ? END_OF_CHAIN : firstDifat + d + 1);
            output.write(difat.array(), 0, SECTOR);
        }
    }

    /** Adds the storage's children below entry (the children ordered as the directory tree wants). */
    private static void collect(MutableAttributes<String, Object> storage, Entry entry, ArrayList<Entry> entries) {
        // Ids are given in depth-first order, parent before children, so an entry's position in
        // entries is its id.
        entry.id = entries.size();
        entries.add(entry);
        for (Map.Entry<String, Object> child : storage.map.entrySet()) {
            Object value = child.getValue();
            Entry childEntry;
            if (value instanceof MutableAttributes) {
                // Only a StorageFolder carries a class id; other nested maps get sixteen zero
                // bytes.
                byte[] classId = value instanceof StorageFolder ? ((StorageFolder) value).classId.toByteArray() : new byte[16];
                childEntry = new Entry(child.getKey(), 1, classId, null);
                entry.children.add(childEntry);
                collect((MutableAttributes<String, Object>) value, childEntry, entries);
            } else {
                ByteSource stream = (ByteSource) value;
                // A stream's bytes are copied out in full here, so save holds every stream in
                // memory at once.
                childEntry = new Entry(child.getKey(), 2, new byte[16], readAll(stream));
                childEntry.id = entries.size();
                entries.add(childEntry);
                entry.children.add(childEntry);
            }
        }
        // Siblings form a binary search tree: shorter names first, then by upper-case name.
        entry.children.sort(Comparator.comparingInt((Entry e) -> e.name.length()).thenComparing(e -> e.name.toUpperCase(Locale.ROOT)));
        entry.child = linkTree(entry.children, 0, entry.children.size());
    }

    /** Links the sorted siblings from..to into a balanced tree and returns its root's id. */
    private static int linkTree(ArrayList<Entry> siblings, int from, int to) {
        if (from >= to) {
            return FREE;
        }
        // The middle sibling becomes the subtree root. For five siblings, index 2 is the root, 1
        // and 4 are its children, and 0 and 3 are their left children.
        int middle = (from + to) / 2;
        Entry node = siblings.get(middle);
        node.left = linkTree(siblings, from, middle);
        node.right = linkTree(siblings, middle + 1, to);
        return node.id;
    }

    private static byte[] readAll(ByteSource stream) {
        // Reads from the start and restores the old position afterwards. If the stream returns
        // fewer bytes than its length, the rest of the array stays zero.
        long saved = stream.position();
        stream.seek(0L);
        byte[] data = new byte[(int) stream.length()];
        int total = 0;
        int n;
        while (total < data.length && (n = stream.read(data, total, data.length - total)) > 0) {
            total += n;
        }
        stream.seek(saved);
        return data;
    }

    /** Adds data as a chain of whole sectors and returns its first sector. */
    private static int addChain(byte[] data, ArrayList<Integer> fat, ArrayList<byte[]> sectors) {
        int first = sectors.size();
        // Sectors are numbered by their place in sectors, and each FAT entry points to the next
        // sector except the last. For example, 1000 bytes make two sectors, with the second
        // zero-padded past byte 488.
        int count = (data.length + SECTOR - 1) / SECTOR;
        for (int i = 0; i < count; i++) {
            byte[] sector = new byte[SECTOR];
            System.arraycopy(data, i * SECTOR, sector, 0, Math.min(SECTOR, data.length - i * SECTOR));
            sectors.add(sector);
            fat.add(i == count - 1 ? END_OF_CHAIN : first + i + 1);
        }
        return first;
    }

    /** The values as little-endian ints, padded with FREE to a whole number of sectors (at least minimum ints). */
    private static byte[] intTable(ArrayList<Integer> values, int minimum) {
        int perSector = SECTOR / 4;
        // For 3 values and a minimum of 128, this gives 128 ints: the 3 values followed by 125
        // FREE.
        int count = Math.max(values.size(), minimum);
        count = (count + perSector - 1) / perSector * perSector;
        ByteBuffer buffer = ByteBuffer.allocate(count * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            buffer.putInt(i < values.size() ? values.get(i) : FREE);
        }
        return buffer.array();
    }

    private static void writeEntry(ByteBuffer directory, Entry entry) {
        byte[] name = entry.name.getBytes(StandardCharsets.UTF_16LE);
        // A UTF-16 name over 31 characters cannot fit the 64-byte field together with its
        // terminator.
        if (name.length > 62) {
            throw new IllegalArgumentException("The name " + entry.name + " is longer than 31 characters.");
        }
        byte[] nameField = new byte[64];
        System.arraycopy(name, 0, nameField, 0, name.length);
        directory.put(nameField);
        // The length counts the two-byte terminator, so "dir" stores 8.
        directory.putShort((short) (name.length + 2));
        directory.put((byte) entry.type);
        // Colour 1 marks every node black in the red-black tree the directory uses.
        directory.put((byte) 1);
        directory.putInt(entry.left);
        directory.putInt(entry.right);
        // Streams have no child; a storage or the root points at the root of its sibling tree.
        directory.putInt(entry.type == 2 ? FREE : entry.child);
        directory.put(entry.classId);
        // Zero state bits, then zero creation and modification times.
        directory.putInt(0);
        directory.putLong(0L);
        directory.putLong(0L);
        // A storage's start and size are zero; the root's are those of the mini stream.
        directory.putInt(entry.type == 1 ? 0 : entry.start);
        directory.putLong(entry.size);
    }

    private static void writeEmptyEntry(ByteBuffer directory) {
        // An unused slot has an empty name, type 0, and all three links FREE.
        directory.put(new byte[64]);
        directory.putShort((short) 0);
        directory.put((byte) 0);
        directory.put((byte) 0);
        directory.putInt(FREE);
        directory.putInt(FREE);
        directory.putInt(FREE);
        directory.put(new byte[16]);
        directory.putInt(0);
        directory.putLong(0L);
        directory.putLong(0L);
        directory.putInt(0);
        directory.putLong(0L);
    }
}
