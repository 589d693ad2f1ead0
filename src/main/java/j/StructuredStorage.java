/*
 * Reads and writes a structured storage (compound) file held wholly in memory. Reading checks the
 * signature, gathers the FAT from the header and any DIFAT sectors, follows sector chains for the
 * directory, mini FAT and mini stream, then walks the directory tree into StorageDirectory and
 * StorageStream objects under root. Saving lists root and its contents in pre-order, links each
 * storage's children in name order, packs small streams into the mini stream, lays all blocks out
 * contiguously and writes a fresh header and FAT. The root field is the only state the two paths
 * share.
 */
package j;

import app.core.MemoryStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A structured storage (compound) file held in memory: read from its bytes, or built from a root
 * storage, and written out again (version 3, 512-byte sectors, streams under 4096 bytes in the
 * mini stream).
 */
public class StructuredStorage {
    /**
     * FAT entry values: an unused sector, the last sector of a chain, and a sector holding the FAT
     * itself.
     */
    private static final int FREE = -1;
    private static final int END = -2;
    private static final int FAT_SECTOR = -3;
    private static final int NONE = -1;

    public final StorageDirectory root;

    /** Wraps a root storage. */
    public StructuredStorage(StorageDirectory root) {
        this.root = root;
    }

    /** Reads a structured storage file. */
    public StructuredStorage(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Rejects input whose first eight bytes are not the file signature.
        if (in.getLong(0) != 0xE11AB1A1E011CFD0L) {
            throw new IllegalArgumentException("Not a structured storage file.");
        }
        // Sizes are stored as powers of two: a stored 9 gives 512-byte sectors and 6 gives 64-byte
        // mini sectors, as save writes them.
        int sectorSize = 1 << in.getShort(30);
        int miniSectorSize = 1 << in.getShort(32);
        int fatCount = in.getInt(44);
        int firstDir = in.getInt(48);
        // Streams smaller than this many bytes live in the mini stream.
        int cutoff = in.getInt(56);
        int firstMiniFat = in.getInt(60);
        int firstDifat = in.getInt(68);
        int[] fatSectors = new int[fatCount];
        int n = 0;
        // The header holds up to 109 FAT sector numbers from byte 76; at 4 bytes each they end
        // exactly at byte 512.
        for (int i = 0; i < 109 && n < fatCount; i++) {
            fatSectors[n++] = in.getInt(76 + i * 4);
        }
        // Further FAT sector numbers come from the DIFAT chain: each DIFAT sector carries
        // sectorSize / 4 - 1 numbers (127 for 512 bytes) and ends with the next DIFAT sector, and
        // a negative value stops the walk.
        for (int s = firstDifat; n < fatCount && s >= 0; ) {
            // Sector s starts at (s + 1) * sectorSize because the header takes the first
            // sector-sized block, so sector 0 is at byte 512.
            int off = (s + 1) * sectorSize;
            for (int i = 0; i < sectorSize / 4 - 1 && n < fatCount; i++) {
                fatSectors[n++] = in.getInt(off + i * 4);
            }
            s = in.getInt(off + sectorSize - 4);
        }
        int[] fat = new int[fatCount * sectorSize / 4];
        for (int i = 0; i < fatCount; i++) {
            for (int j = 0; j < sectorSize / 4; j++) {
                fat[i * sectorSize / 4 + j] = in.getInt((fatSectors[i] + 1) * sectorSize + j * 4);
            }
        }
        // A size of -1 keeps the whole chain, since the directory has no stored length.
        byte[] dir = chain(data, fat, firstDir, sectorSize, -1);
        byte[] miniFatBytes = firstMiniFat >= 0 ? chain(data, fat, firstMiniFat, sectorSize, -1) : new byte[0];
        int[] miniFat = new int[miniFatBytes.length / 4];
        ByteBuffer.wrap(miniFatBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(miniFat);
        ByteBuffer d = ByteBuffer.wrap(dir).order(ByteOrder.LITTLE_ENDIAN);
        // Entry 0 is the root; its start sector (offset 116) and size (offset 120) describe the
        // mini stream, which is trimmed to that size.
        int rootStart = d.getInt(116);
        byte[] miniStream = rootStart >= 0 ? chain(data, fat, rootStart, sectorSize, (int) d.getLong(120)) : new byte[0];
        this.root = new StorageDirectory(name(d, 0));
        System.arraycopy(dir, 80, root.classId, 0, 16);
        // Offset 76 of an entry is its child link, the top of the tree of that storage's contents.
        fill(root, d.getInt(76), data, dir, fat, miniFat, miniStream, sectorSize, miniSectorSize, cutoff);
    }

    /** The root storage. */
    public StorageDirectory a() {
        return root;
    }

    private static String name(ByteBuffer d, int entry) {
        // The stored length counts bytes including a two-byte terminator: a 10-character name is
        // stored as 22 and read as 20 bytes, and a length below 2 gives an empty name.
        int length = d.getShort(entry * 128 + 64);
        byte[] chars = new byte[Math.max(0, length - 2)];
        // Sets the shared buffer's position, so each call reads its own entry whatever was read
        // before.
        d.position(entry * 128);
        d.get(chars);
        return new String(chars, StandardCharsets.UTF_16LE);
    }

    private void fill(StorageDirectory storage, int entry, byte[] data, byte[] dir, int[] fat, int[] miniFat, byte[] miniStream,
            int sectorSize, int miniSectorSize, int cutoff) {
        if (entry < 0) {
            return;
        }
        ByteBuffer d = ByteBuffer.wrap(dir).order(ByteOrder.LITTLE_ENDIAN);
        int off = entry * 128;
        // Visits the left link, then the entry, then the right link, so siblings are added in tree
        // order, which the LinkedHashMap keeps.
        fill(storage, d.getInt(off + 68), data, dir, fat, miniFat, miniStream, sectorSize, miniSectorSize, cutoff);
        String name = name(d, entry);
        int type = dir[off + 66];
        // Type 1 is a storage whose contents are walked from its child link; type 2 is a stream;
        // any other type adds nothing, but its siblings are still visited.
        if (type == 1) {
            StorageDirectory child = new StorageDirectory(name);
            System.arraycopy(dir, off + 80, child.classId, 0, 16);
            storage.add(child);
            fill(child, d.getInt(off + 76), data, dir, fat, miniFat, miniStream, sectorSize, miniSectorSize, cutoff);
        } else if (type == 2) {
            int size = (int) d.getLong(off + 120);
            int start = d.getInt(off + 116);
            byte[] content;
            // Below the cutoff the content is read through the mini FAT; otherwise it comes from
            // full sectors through the FAT.
            if (size < cutoff) {
                content = new byte[size];
                int pos = 0;
                for (int s = start; s >= 0 && pos < size; s = miniFat[s]) {
                    // The last mini sector may be partly used: 100 bytes take 64, then 36.
                    int count = Math.min(miniSectorSize, size - pos);
                    System.arraycopy(miniStream, s * miniSectorSize, content, pos, count);
                    pos += count;
                }
            } else {
                content = chain(data, fat, start, sectorSize, size);
            }
            storage.add(new StorageStream(name, content));
        }
        fill(storage, d.getInt(off + 72), data, dir, fat, miniFat, miniStream, sectorSize, miniSectorSize, cutoff);
    }

    private static byte[] chain(byte[] data, int[] fat, int start, int sectorSize, int size) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Follows the FAT until a negative entry such as END, clamping each read to the end of the
        // data, then trims padding when a size is known.
        for (int s = start; s >= 0; s = fat[s]) {
            out.write(data, (s + 1) * sectorSize, Math.min(sectorSize, data.length - (s + 1) * sectorSize));
        }
        byte[] all = out.toByteArray();
        return size >= 0 ? Arrays.copyOf(all, size) : all;
    }

    /** Writes the file into the stream. */
    public void c(MemoryStream out) {
        byte[] bytes = save();
        out.write(bytes, 0, bytes.length);
    }

    /** The file's bytes. */
    public byte[] save() {
        List<Object> entries = new ArrayList<>();
        List<Integer> parents = new ArrayList<>();
        // Pre-order listing: root is entry 0 and each storage comes before its contents, with
        // parents holding each entry's parent index (-1 for root).
        collect(root, -1, entries, parents);
        int count = entries.size();
        int[] left = new int[count];
        int[] right = new int[count];
        int[] child = new int[count];
        Arrays.fill(left, NONE);
        Arrays.fill(right, NONE);
        Arrays.fill(child, NONE);
        // The children of a storage are chained through right siblings in name order, a valid
        // (if unbalanced) search tree.
        for (int p = 0; p < count; p++) {
            List<Integer> kids = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (parents.get(i) == p) {
                    kids.add(i);
                }
            }
            kids.sort((x, y) -> compare(nameOf(entries.get(x)), nameOf(entries.get(y))));
            for (int k = 0; k < kids.size(); k++) {
                if (k == 0) {
                    // The first child in order hangs from the parent's child link; left links all
                    // stay NONE.
                    child[p] = kids.get(0);
                } else {
                    right[kids.get(k - 1)] = kids.get(k);
                }
            }
        }
        java.io.ByteArrayOutputStream mini = new java.io.ByteArrayOutputStream();
        List<Integer> miniFat = new ArrayList<>();
        List<byte[]> big = new ArrayList<>();
        int[] start = new int[count];
        int[] size = new int[count];
        Arrays.fill(start, END);
        for (int i = 0; i < count; i++) {
            if (entries.get(i) instanceof StorageStream) {
                byte[] content = ((StorageStream) entries.get(i)).a;
                size[i] = content.length;
                // An empty stream keeps start END and size 0 and takes no sectors.
                if (content.length == 0) {
                    continue;
                }
                if (content.length < 4096) {
                    start[i] = miniFat.size();
                    // Rounds up to 64-byte mini sectors: 100 bytes take 2, whose mini FAT entries
                    // are the next index and then END.
                    int sectors = (content.length + 63) / 64;
                    for (int s = 0; s < sectors; s++) {
                        miniFat.add(s == sectors - 1 ? END : miniFat.size() + 1);
                    }
                    mini.write(content, 0, content.length);
                    mini.write(new byte[sectors * 64 - content.length], 0, sectors * 64 - content.length);
                } else {
                    big.add(content);
                    // A big stream's start is written as -100 - k, k being its index in big (-100,
                    // -101, ...); the directory pass maps it to the first sector of block 3 + k.
                    start[i] = -100 - (big.size() - 1);
                }
            }
        }
        byte[] miniBytes = mini.toByteArray();
        // Layout: directory, mini FAT, mini stream, big streams, then the FAT.
        List<byte[]> blocks = new ArrayList<>();
        // Four 128-byte entries fit in a 512-byte sector, so 5 entries need 1024 bytes.
        byte[] dir = new byte[((count + 3) / 4) * 512];
        blocks.add(dir);
        // Rounded to whole sectors of 128 entries, with unused entries FREE; with no small streams
        // it is 0 bytes.
        byte[] miniFatBytes = new byte[((miniFat.size() * 4 + 511) / 512) * 512];
        ByteBuffer mf = ByteBuffer.wrap(miniFatBytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < miniFatBytes.length / 4; i++) {
            mf.putInt(i * 4, i < miniFat.size() ? miniFat.get(i) : FREE);
        }
        blocks.add(miniFatBytes);
        // Block order is fixed (0 directory, 1 mini FAT, 2 mini stream, 3 onward big streams), and
        // the directory and header depend on these indexes.
        blocks.add(pad(miniBytes));
        for (byte[] b : big) {
            blocks.add(pad(b));
        }
        int dataSectors = 0;
        for (byte[] b : blocks) {
            dataSectors += b.length / 512;
        }
        int fatSectors = 1;
        // Grows the FAT until it can number the data sectors and its own: 200 data sectors need 2
        // FAT sectors, since 202 fits in 256 entries.
        while ((dataSectors + fatSectors) > fatSectors * 128) {
            fatSectors++;
        }
        // The header has room for 109 FAT sector numbers, and no DIFAT is written.
        if (fatSectors > 109) {
            throw new IllegalStateException("The storage is too large to be written.");
        }
        int total = dataSectors + fatSectors;
        int[] fat = new int[fatSectors * 128];
        Arrays.fill(fat, FREE);
        int[] blockStart = new int[blocks.size()];
        int sector = 0;
        for (int b = 0; b < blocks.size(); b++) {
            int n = blocks.get(b).length / 512;
            // An empty block, such as a missing mini stream, takes no sectors and starts at END.
            blockStart[b] = n == 0 ? END : sector;
            for (int s = 0; s < n; s++) {
                fat[sector + s] = s == n - 1 ? END : sector + s + 1;
            }
            sector += n;
        }
        for (int s = 0; s < fatSectors; s++) {
            // FAT sectors come right after the data sectors.
            fat[dataSectors + s] = FAT_SECTOR;
        }
        ByteBuffer d = ByteBuffer.wrap(dir).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            Object e = entries.get(i);
            int off = i * 128;
            byte[] name = nameOf(e).getBytes(StandardCharsets.UTF_16LE);
            // Names are cut to 62 bytes (31 UTF-16 characters); the two terminator bytes stay zero
            // from the array's creation and are counted in the length.
            System.arraycopy(name, 0, dir, off, Math.min(name.length, 62));
            d.putShort(off + 64, (short) (Math.min(name.length, 62) + 2));
            // Entry 0 gets type 5, storages 1 and streams 2; the reader builds storages from type
            // 1 and streams from type 2.
            dir[off + 66] = (byte) (i == 0 ? 5 : e instanceof StorageDirectory ? 1 : 2);
            dir[off + 67] = 1;
            d.putInt(off + 68, left[i]);
            d.putInt(off + 72, right[i]);
            d.putInt(off + 76, child[i]);
            if (e instanceof StorageDirectory) {
                System.arraycopy(((StorageDirectory) e).classId, 0, dir, off + 80, 16);
            }
            if (i == 0) {
                // The root entry carries the mini stream's start and length where the reader looks
                // for them.
                d.putInt(off + 116, miniBytes.length > 0 ? blockStart[2] : END);
                d.putLong(off + 120, miniBytes.length);
            } else if (e instanceof StorageStream) {
                // Turns the -100 - k mark into the first sector of big stream k.
                int st = start[i] <= -100 ? blockStart[3 + (-100 - start[i])] : start[i];
                d.putInt(off + 116, st);
                d.putLong(off + 120, size[i]);
            }
        }
        // Unused entries filling the last directory sector get NONE links.
        for (int i = count; i < dir.length / 128; i++) {
            d.putInt(i * 128 + 68, NONE);
            d.putInt(i * 128 + 72, NONE);
            d.putInt(i * 128 + 76, NONE);
        }
        ByteBuffer out = ByteBuffer.allocate(512 + total * 512).order(ByteOrder.LITTLE_ENDIAN);
        out.putLong(0, 0xE11AB1A1E011CFD0L);
        out.putShort(24, (short) 0x3E);
        out.putShort(26, (short) 3);
        out.putShort(28, (short) 0xFFFE);
        // Sector shifts 9 and 6, which the reader turns into 512 and 64 bytes.
        out.putShort(30, (short) 9);
        out.putShort(32, (short) 6);
        out.putInt(44, fatSectors);
        out.putInt(48, blockStart[0]);
        // The cutoff matches the 4096-byte limit used when streams were sorted into the mini
        // stream.
        out.putInt(56, 4096);
        out.putInt(60, miniFat.isEmpty() ? END : blockStart[1]);
        out.putInt(64, miniFatBytes.length / 512);
        out.putInt(68, END);
        for (int i = 0; i < 109; i++) {
            // FAT sectors are numbered from dataSectors on; the rest of the 109 slots are FREE.
            out.putInt(76 + i * 4, i < fatSectors ? dataSectors + i : FREE);
        }
        // Blocks are written back to back from byte 512, so their positions agree with the sector
        // numbers in blockStart.
        int pos = 512;
        for (byte[] b : blocks) {
            out.position(pos);
            out.put(b);
            pos += b.length;
        }
        out.position(pos);
        // The FAT follows at sector dataSectors, where the header says it is.
        for (int v : fat) {
            out.putInt(v);
        }
        return out.array();
    }

    private static byte[] pad(byte[] b) {
        // Rounds up to whole sectors: 600 bytes become 1024, and an empty array stays empty.
        return Arrays.copyOf(b, ((b.length + 511) / 512) * 512);
    }

    private static String nameOf(Object e) {
        return e instanceof StorageDirectory ? ((StorageDirectory) e).name : ((StorageStream) e).name;
    }

    /** Directory order: shorter names first, then by upper-case name. */
    private static int compare(String a, String b) {
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        // Equal lengths compare by root-locale upper case, so "abc" and "ABC" tie.
        return a.toUpperCase(java.util.Locale.ROOT).compareTo(b.toUpperCase(java.util.Locale.ROOT));
    }

    private static void collect(StorageDirectory storage, int parent, List<Object> entries, List<Integer> parents) {
        int index = entries.size();
        entries.add(storage);
        parents.add(parent);
        // Children follow the storage's map order, and a sub-storage's contents are listed before
        // its later siblings.
        for (Object child : storage.children.values()) {
            if (child instanceof StorageDirectory) {
                collect((StorageDirectory) child, index, entries, parents);
            } else {
                entries.add(child);
                parents.add(index);
            }
        }
    }
}
