package app.core;

/**
 * A stream of a structured storage file: the chain of sectors, starting at startSector, that holds
 * its size bytes in the given data stream.
 */
public final class StreamNode {
    public final SeekableStream data;
    public final SectorTable sectors;
    public final int startSector;
    public final int size;
    /** 512 for regular streams, 64 for streams in the mini stream. */
    public final int sectorSize;

    public StreamNode(SeekableStream data, SectorTable sectors, int startSector, int size, int sectorSize) {
        this.data = data;
        this.sectors = sectors;
        this.startSector = startSector;
        this.size = size;
        this.sectorSize = sectorSize;
    }
}
