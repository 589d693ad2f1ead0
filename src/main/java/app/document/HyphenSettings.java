package app.document;

/**
 * The automatic hyphenation settings: the hyphenation zone is in twips (0x168 by default), a
 * consecutive hyphen limit of 0 means no limit.
 */
public final class HyphenSettings {
    public boolean autoHyphenation;
    public int consecutiveHyphenLimit;
    public int hyphenationZone = 0x168;
    public boolean hyphenateCaps = true;
}
