package app.document;

import app.core.ByteSource;
import app.util.Storage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a structured storage (a compound file of version 3, 512-byte sectors) holding the streams
 * of a Storage; a stream name with '/' places the stream in the storages its path names (such as
 * "VBA/dir"). Streams under 4096 bytes go into the mini stream, as the format requires.
 */
public class StorageWriter {
    private static final int SECTOR = 512;
    private static final int MINI_SECTOR = 64;
    private static final int MINI_CUTOFF = 4096;
    private static final int FREE = -1;
    private static final int END_OF_CHAIN = -2;
    private static final int FAT_SECTOR = -3;
    private static final int DIFAT_SECTOR = -4;
    private static final int NO_STREAM = -1;

    private final Storage storage;

    public StorageWriter(Storage storage) {
        this.storage = storage;
    }

    /** A storage or stream of the directory. */
    private static final class Entry {
        final String name;
        final int type;
        final byte[] data;
        final TreeMap<String, Entry> children;
        int id;
        int left = NO_STREAM;
        int right = NO_STREAM;
        int child = NO_STREAM;
        int start = END_OF_CHAIN;

        Entry(String name, int type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
            // Siblings are ordered by name length, then by the upper-case names.
            this.children = data == null ? new TreeMap<>(Comparator.comparingInt(String::length)
                    .thenComparing(s -> s.toUpperCase(Locale.ROOT))) : null;
        }
    }

    /** Writes the compound file into stream at its current position. */
    public void save(ByteSource stream) {
        Entry root = new Entry("Root Entry", 5, null);
        for (Map.Entry<String, byte[]> item : storage.streams.entrySet()) {
            String[] path = item.getKey().split("/");
            Entry parent = root;
            for (int i = 0; i < path.length - 1; i++) {
                Entry sub = parent.children.get(path[i]);
                if (sub == null) {
                    sub = new Entry(path[i], 1, null);
                    parent.children.put(path[i], sub);
                }
                parent = sub;
            }
            byte[] data = item.getValue() != null ? item.getValue() : new byte[0];
            parent.children.put(path[path.length - 1], new Entry(path[path.length - 1], 2, data));
        }
        List<Entry> entries = new ArrayList<>();
        number(root, entries);

        // The small streams, each on whole mini sectors, make up the mini stream.
        ArrayList<Integer> miniFat = new ArrayList<>();
        ByteBuffer mini = ByteBuffer.allocate(entries.stream().filter(e -> e.type == 2 && e.data.length < MINI_CUTOFF)
                .mapToInt(e -> roundUp(e.data.length, MINI_SECTOR)).sum());
        for (Entry e : entries) {
            if (e.type == 2 && e.data.length < MINI_CUTOFF && e.data.length > 0) {
                e.start = miniFat.size();
                mini.put(e.data);
                mini.position(roundUp(mini.position(), MINI_SECTOR));
                chain(miniFat, e.start, roundUp(e.data.length, MINI_SECTOR) / MINI_SECTOR);
            }
        }

        // Regular sectors: the large streams, the mini stream, the mini FAT, the directory.
        ArrayList<Integer> fat = new ArrayList<>();
        ArrayList<byte[]> sectors = new ArrayList<>();
        for (Entry e : entries) {
            if (e.type == 2 && e.data.length >= MINI_CUTOFF) {
                e.start = append(fat, sectors, e.data);
            }
        }
        root.start = mini.capacity() == 0 ? END_OF_CHAIN : append(fat, sectors, mini.array());
        ByteBuffer miniFatBytes = littleEndian(roundUp(miniFat.size() * 4, SECTOR));
        for (int next : miniFat) {
            miniFatBytes.putInt(next);
        }
        while (miniFatBytes.hasRemaining()) {
            miniFatBytes.putInt(FREE);
        }
        int miniFatStart = miniFat.isEmpty() ? END_OF_CHAIN : append(fat, sectors, miniFatBytes.array());
        int miniFatCount = miniFatBytes.capacity() / SECTOR;
        ByteBuffer directory = littleEndian(roundUp(entries.size() * 128, SECTOR));
        for (Entry e : entries) {
            writeEntry(directory, e, e == root ? mini.capacity() : e.type == 2 ? e.data.length : 0);
        }
        while (directory.hasRemaining()) {
            writeEntry(directory, null, 0);
        }
        int directoryStart = append(fat, sectors, directory.array());

        // The FAT covers every sector, its own and those of the DIFAT included.
        int fatCount = 0;
        int difatCount = 0;
        while (true) {
            int needed = roundUp(sectors.size() + fatCount + difatCount, SECTOR / 4) / (SECTOR / 4);
            int difatNeeded = needed > 109 ? roundUp(needed - 109, 127) / 127 : 0;
            if (needed == fatCount && difatNeeded == difatCount) {
                break;
            }
            fatCount = needed;
            difatCount = difatNeeded;
        }
        int fatStart = sectors.size();
        for (int i = 0; i < fatCount; i++) {
            fat.add(FAT_SECTOR);
        }
        int difatStart = fatStart + fatCount;
        for (int i = 0; i < difatCount; i++) {
            fat.add(DIFAT_SECTOR);
        }
        ByteBuffer fatBytes = littleEndian(fatCount * SECTOR);
        for (int next : fat) {
            fatBytes.putInt(next);
        }
        while (fatBytes.hasRemaining()) {
            fatBytes.putInt(FREE);
        }

        ByteBuffer header = littleEndian(SECTOR);
        header.putLong(0xE11AB1A1E011CFD0L);
        header.put(new byte[16]);
        header.putShort((short) 0x3E);
        header.putShort((short) 3);
        header.putShort((short) 0xFFFE);
        header.putShort((short) 9);
        header.putShort((short) 6);
        header.put(new byte[6]);
        header.putInt(0);
        header.putInt(fatCount);
        header.putInt(directoryStart);
        header.putInt(0);
        header.putInt(MINI_CUTOFF);
        header.putInt(miniFatStart);
        header.putInt(miniFatCount);
        header.putInt(difatCount == 0 ? END_OF_CHAIN : difatStart);
        header.putInt(difatCount);
        // The first 109 FAT sectors are listed in the header, the rest in DIFAT sectors.
        ByteBuffer difat = littleEndian(difatCount * SECTOR);
        for (int i = 0; i < 109; i++) {
            header.putInt(i < fatCount ? fatStart + i : FREE);
        }
        for (int d = 0; d < difatCount; d++) {
            for (int i = 0; i < 127; i++) {
                int index = 109 + d * 127 + i;
                difat.putInt(index < fatCount ? fatStart + index : FREE);
            }
            difat.putInt(d + 1 < difatCount ? difatStart + d + 1 : END_OF_CHAIN);
        }

        stream.write(header.array(), 0, SECTOR);
        for (byte[] sector : sectors) {
            stream.write(sector, 0, SECTOR);
        }
        stream.write(fatBytes.array(), 0, fatBytes.capacity());
        stream.write(difat.array(), 0, difat.capacity());
    }

    /** Gives ids in directory order and links each storage's children as a balanced tree. */
    private static void number(Entry storage, List<Entry> entries) {
        storage.id = entries.size();
        entries.add(storage);
        if (storage.children == null) {
            return;
        }
        List<Entry> children = new ArrayList<>(storage.children.values());
        for (Entry child : children) {
            number(child, entries);
        }
        storage.child = link(children, 0, children.size());
    }

    private static int link(List<Entry> siblings, int from, int to) {
        if (from >= to) {
            return NO_STREAM;
        }
        int middle = (from + to) / 2;
        Entry e = siblings.get(middle);
        e.left = link(siblings, from, middle);
        e.right = link(siblings, middle + 1, to);
        return e.id;
    }

    private static void writeEntry(ByteBuffer directory, Entry e, int size) {
        byte[] name = new byte[64];
        int nameLength = 0;
        if (e != null) {
            byte[] chars = e.name.getBytes(StandardCharsets.UTF_16LE);
            nameLength = Math.min(chars.length, 62);
            System.arraycopy(chars, 0, name, 0, nameLength);
            nameLength += 2;
        }
        directory.put(name);
        directory.putShort((short) nameLength);
        directory.put((byte) (e == null ? 0 : e.type));
        // All entries are black; the sibling trees are balanced.
        directory.put((byte) 1);
        directory.putInt(e == null ? NO_STREAM : e.left);
        directory.putInt(e == null ? NO_STREAM : e.right);
        directory.putInt(e == null ? NO_STREAM : e.child);
        directory.put(new byte[16 + 4 + 8 + 8]);
        directory.putInt(e == null || e.type == 1 ? 0 : e.start);
        directory.putLong(size);
    }

    /** Adds the data as sectors chained in the FAT and returns its first sector. */
    private static int append(ArrayList<Integer> fat, ArrayList<byte[]> sectors, byte[] data) {
        int start = sectors.size();
        int count = roundUp(data.length, SECTOR) / SECTOR;
        for (int i = 0; i < count; i++) {
            byte[] sector = new byte[SECTOR];
            System.arraycopy(data, i * SECTOR, sector, 0, Math.min(SECTOR, data.length - i * SECTOR));
            sectors.add(sector);
        }
        chain(fat, start, count);
        return start;
    }

    private static void chain(ArrayList<Integer> table, int start, int count) {
        for (int i = 0; i < count; i++) {
            table.add(i + 1 < count ? start + i + 1 : END_OF_CHAIN);
        }
    }

    private static ByteBuffer littleEndian(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int roundUp(int value, int unit) {
        return (value + unit - 1) / unit * unit;
    }
}
