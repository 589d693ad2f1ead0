package app.core;

/**
 * The 512-byte header of a structured storage (compound) file: where the FAT, mini FAT and
 * directory chains start and how many sectors they hold.
 */
public final class StorageHeader {
    public static final long SIGNATURE = 0xE11AB1A1E011CFD0L;

    public int majorVersion;
    public int sectorShift;
    public int miniSectorShift;
    public int fatSectorCount;
    public int directoryStart;
    /** Streams smaller than this live in the mini stream. */
    public int miniStreamCutoff;
    public int miniFatStart;
    public int miniFatSectorCount;
    public int difatStart;
    public int difatSectorCount;
    /** The first 109 FAT sector numbers, kept in the header itself. */
    public final int[] difat = new int[109];

    public StorageHeader(BinaryReader reader) {
        if (reader.readInt64() != SIGNATURE) {
            throw new IllegalStateException("The file is not a structured storage document.");
        }
        reader.readBytes(16); // class id
        reader.readUInt16(); // minor version
        this.majorVersion = reader.readUInt16();
        reader.readUInt16(); // byte order
        this.sectorShift = reader.readUInt16();
        this.miniSectorShift = reader.readUInt16();
        reader.readBytes(6);
        reader.readInt32(); // directory sector count (version 4 only)
        this.fatSectorCount = reader.readInt32();
        this.directoryStart = reader.readInt32();
        reader.readInt32(); // transaction signature
        this.miniStreamCutoff = reader.readInt32();
        this.miniFatStart = reader.readInt32();
        this.miniFatSectorCount = reader.readInt32();
        this.difatStart = reader.readInt32();
        this.difatSectorCount = reader.readInt32();
        for (int i = 0; i < difat.length; i++) {
            difat[i] = reader.readInt32();
        }
    }

    /** Whether a stream of size bytes is kept in regular sectors rather than the mini stream. */
    public boolean isRegularStream(long size) {
        return size >= miniStreamCutoff;
    }
}
