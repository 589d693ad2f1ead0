package app.core;

/**
 * The file allocation table of a structured storage file: for each 512-byte sector, the next
 * sector of its chain (-2 ends a chain, -1 marks a free sector). The FAT's own sectors are listed
 * by the header's first 109 DIFAT slots and then by the DIFAT sector chain.
 */
public final class FatTable extends SectorTable {
    /** Sector ids per 512-byte sector. */
    private static final int IDS_PER_SECTOR = 128;

    public final SeekableStream stream;
    public final StorageHeader header;

    public FatTable(SeekableStream stream, StorageHeader header) {
        this.stream = stream;
        this.header = header;
    }

    /**
     * Reads every FAT sector named by the DIFAT. A DIFAT chain that ends early just leaves the
     * FAT shorter.
     */
    public void load() {
        int fatSectors = Math.max(0, header.fatSectorCount);
        int[] fatSectorIds = new int[fatSectors];
        int known = 0;
        for (int i = 0; i < header.difat.length && known < fatSectors; i++) {
            fatSectorIds[known++] = header.difat[i];
        }

        BinaryReader reader = new BinaryReader(stream);
        int difatSector = header.difatStart;
        for (int n = 0; n < header.difatSectorCount && known < fatSectors && difatSector >= 0; n++) {
            stream.seek(ByteUtil.sectorOffset(difatSector, true));
            // The last slot of a DIFAT sector links to the next DIFAT sector.
            for (int i = 0; i < IDS_PER_SECTOR - 1 && known < fatSectors; i++) {
                fatSectorIds[known++] = reader.readInt32();
            }
            stream.seek(ByteUtil.sectorOffset(difatSector, true) + (IDS_PER_SECTOR - 1) * 4L);
            difatSector = reader.readInt32();
        }

        entries = new int[known * IDS_PER_SECTOR];
        for (int s = 0; s < known; s++) {
            stream.seek(ByteUtil.sectorOffset(fatSectorIds[s], true));
            for (int i = 0; i < IDS_PER_SECTOR; i++) {
                entries[s * IDS_PER_SECTOR + i] = reader.readInt32();
            }
        }
    }
}
