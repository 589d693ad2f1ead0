package app.document;

import app.core.InvalidFormatException;

/**
 * Reads the header of a Windows metafile (WMF, with or without a placeable header) or an
 * enhanced metafile (EMF).
 */
public final class MetafileParser {
    private MetafileParser() {
    }

    /**
     * The kind of metafile the bytes hold: 2 EMF, 3 WMF.
     *
     * @throws InvalidFormatException when the bytes do not start with a metafile header
     */
    public static int parse(byte[] bytes) {
        if (bytes.length >= 44 && readInt(bytes, 0) == 1 && readInt(bytes, 40) == 0x464D4520) {
            return 2;
        }
        int offset = bytes.length >= 22 && readInt(bytes, 0) == 0x9AC6CDD7 ? 22 : 0;
        if (bytes.length >= offset + 18) {
            int type = readShort(bytes, offset);
            int headerWords = readShort(bytes, offset + 2);
            int version = readShort(bytes, offset + 4);
            if ((type == 1 || type == 2) && headerWords == 9 && (version == 0x100 || version == 0x300)) {
                return 3;
            }
        }
        throw new InvalidFormatException("The data is not a metafile.");
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16
                | (bytes[offset + 3] & 0xFF) << 24;
    }

    private static int readShort(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }
}
