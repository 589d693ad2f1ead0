package app.core;

/**
 * Standard paper sizes for print tickets: packed sizes in points (width low, height high) and
 * their Print Schema names, portrait.
 */
public final class PaperSizeTable {
    /** Paper sizes in points, packed as by {@link PointPacker}. */
    public static final long[] sizeCodes = {
            PointPacker.pack(612f, 792f),         // Letter, 8.5 x 11 in
            PointPacker.pack(612f, 1008f),        // Legal, 8.5 x 14 in
            PointPacker.pack(522f, 756f),         // Executive, 7.25 x 10.5 in
            PointPacker.pack(792f, 1224f),        // Tabloid, 11 x 17 in
            PointPacker.pack(841.89f, 1190.55f),  // A3, 297 x 420 mm
            PointPacker.pack(595.28f, 841.89f),   // A4, 210 x 297 mm
            PointPacker.pack(419.53f, 595.28f),   // A5, 148 x 210 mm
            PointPacker.pack(708.66f, 1000.63f),  // B4, 250 x 353 mm
            PointPacker.pack(498.9f, 708.66f),    // B5, 176 x 250 mm
            PointPacker.pack(728.5f, 1031.81f),   // JIS B4, 257 x 364 mm
            PointPacker.pack(515.91f, 728.5f),    // JIS B5, 182 x 257 mm
    };

    /** Print Schema names, in the order of sizeCodes. */
    public static final String[] sizeNames = {
            "psk:NorthAmericaLetter",
            "psk:NorthAmericaLegal",
            "psk:NorthAmericaExecutive",
            "psk:NorthAmericaTabloid",
            "psk:ISOA3",
            "psk:ISOA4",
            "psk:ISOA5",
            "psk:ISOB4",
            "psk:ISOB5Envelope",
            "psk:JISB4",
            "psk:JISB5",
    };

    private PaperSizeTable() {
    }
}
