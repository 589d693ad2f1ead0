package app.core;

import java.util.ArrayList;

/**
 * A font face as read from its file: the face entry plus the file details (collection, CFF
 * outlines, vendor, PANOSE and Unicode ranges).
 */
public class FontInfo extends FontEntry {
    public String displayName;
    public boolean isTtc;
    public boolean isCff;
    public String uniqueName;
    public Object vendorId;
    public Object panose;
    public Object unicodeRanges;
    /** The face as read by load, or null before then. */
    public RateState font;

    public FontInfo(FontSource source, String postScriptName, String displayName, ArrayList<String> fullNames,
                    ArrayList<String> familyNames, int style, boolean isTtc, boolean isCff, int faceIndex,
                    String uniqueName, Object vendorId, Object panose, Object unicodeRanges) {
        super(source, postScriptName, fullNames, familyNames, style, faceIndex);
        this.displayName = displayName;
        this.isTtc = isTtc;
        this.isCff = isCff;
        this.uniqueName = uniqueName;
        this.vendorId = vendorId;
        this.panose = panose;
        this.unicodeRanges = unicodeRanges;
    }

    /**
     * The face read from its source (glyphs and metrics), found by its name within a collection.
     * It is read on first use and kept.
     */
    public synchronized RateState load() {
        if (font == null) {
            font = new TrueTypeSubsetter().readFont(source, name);
        }
        return font;
    }
}
