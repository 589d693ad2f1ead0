package app.document;

/**
 * Which optional markup of later Word versions a save writes: tracking of moves, the color scheme
 * mapping, the subdocument statistics setting and paragraph ids (w14:paraId, w14:textId).
 */
public final class FeatureFlags {
    public boolean trackMoves = true;
    public boolean writeColorSchemeMapping = true;
    public boolean writeSubdocStats = true;
    public boolean writeParagraphIds = true;
}
