package app.core;

/**
 * The offset table that starts a TrueType font: the sfnt version and the number of tables.
 */
public class OffsetTable {
    public final int sfntVersion;
    public final int numTables;

    public OffsetTable(int sfntVersion, int numTables) {
        this.sfntVersion = sfntVersion;
        this.numTables = numTables;
    }

    /** True for TrueType (1.0 or 'true') and CFF ('OTTO') outlines. */
    public boolean isValid() {
        return sfntVersion == 0x00010000 || sfntVersion == 0x74727565 || sfntVersion == 0x4f54544f;
    }
}
