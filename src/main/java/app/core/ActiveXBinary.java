package app.core;

import java.util.UUID;

/**
 * The persisted storage of an ActiveX control (an OLE compound file): its bytes, and the class id
 * of its root storage, which tells the control's kind.
 */
public final class ActiveXBinary {
    public final byte[] data;

    public ActiveXBinary(byte[] data) {
        this.data = data;
    }

    /** Writes the storage's bytes to the stream. */
    public void writeTo(ByteSource stream) {
        stream.write(data, 0, data.length);
    }

    /** The control's class id, read from the root directory entry of the compound file. */
    public ControlInfo getInfo() {
        // Header: sector shift at 0x1E, first directory sector at 0x30. The root entry's CLSID is
        // at offset 0x50 of the first directory entry.
        int sectorShift = (data[0x1E] & 0xff) | (data[0x1F] & 0xff) << 8;
        int sectorSize = 1 << sectorShift;
        int directorySector = readInt(0x30);
        // Sector n starts after the header sector: at (n + 1) sector sizes.
        int offset = (directorySector + 1) * sectorSize + 0x50;
        long d1 = readInt(offset) & 0xffffffffL;
        int d2 = (data[offset + 4] & 0xff) | (data[offset + 5] & 0xff) << 8;
        int d3 = (data[offset + 6] & 0xff) | (data[offset + 7] & 0xff) << 8;
        long high = d1 << 32 | (long) d2 << 16 | d3;
        long low = 0;
        for (int i = 8; i < 16; i++) {
            low = low << 8 | (data[offset + i] & 0xff);
        }
        return new ControlInfo(new UUID(high, low));
    }

    private int readInt(int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    /** What the storage tells about its control. */
    public static final class ControlInfo {
        public final UUID classId;

        public ControlInfo(UUID classId) {
            this.classId = classId;
        }
    }
}
