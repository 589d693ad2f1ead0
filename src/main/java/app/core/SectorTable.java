package app.core;

/**
 * A sector allocation table of a structured storage file: entry i holds the sector that follows
 * sector i in its chain (-2 ends a chain, -1 marks a free sector).
 */
public class SectorTable {
    /** The next-sector links, one per sector. */
    public int[] entries;

    public SectorTable() {
        this.entries = new int[0];
    }

    /**
     * Reads the table from data, whose entries are little-endian integers of 1 << entryShift bytes
     * each (2 for the usual 4-byte entries).
     */
    public SectorTable(MemoryStream data, int entryShift) {
        int entrySize = 1 << entryShift;
        byte[] bytes = data.getBuffer();
        int count = (int) (data.length() / entrySize);
        this.entries = new int[count];
        for (int i = 0; i < count; i++) {
            int value = 0;
            for (int b = entrySize - 1; b >= 0; b--) {
                value = value << 8 | (bytes[i * entrySize + b] & 0xff);
            }
            entries[i] = value;
        }
    }

    public int getEntryCount() {
        return entries.length;
    }

    /** The sector after sector in its chain; a sector outside the table ends the chain (-2). */
    public int nextSector(int sector) {
        if (sector < 0 || sector >= entries.length) {
            return -2;
        }
        return entries[sector];
    }
}
