package app.core;

/**
 * A PICT bits record clipped to a region.
 */
public class BitsRegionRecord extends BitsRecord {

    public BitsRegionRecord() {
        super(0);
    }
}
