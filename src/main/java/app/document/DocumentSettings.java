package app.document;

import app.core.StyleFilter;

/**
 * The settings of a document as a whole: its compatibility options, how missing glyphs fall
 * back to other fonts and how deeply it is nested in another document's layout.
 */
public class DocumentSettings {
    /** The layout compatibility options the document was written with. */
    public final CompatibilityOptions compatibility = new CompatibilityOptions();
    /** Whether the latent styles added by later Word versions (ids 372 to 375) are written. */
    public boolean extendedLatentStyles;
    /** How glyphs missing from a font are found in other fonts; 0 turns the fallback off. */
    public int fontFallback;
    /** How deeply the document is nested in another's layout: 0 for a document of its own. */
    public int level;
    /** Whether the document's content runs right to left; new nodes then take right-to-left defaults. */
    public boolean rightToLeft;
    /**
     * How many columns the entries made for the body's paragraphs while it is saved are laid out
     * in (ParagraphIterator): 1 to 4; any other count makes none.
     */
    public int columnCount;
    /** How the document's fields are exported. */
    public final FieldSettings fieldSettings = new FieldSettings();

    public int getColumnCount() {
        return columnCount;
    }

    // The settings part (settings.xml) and the web settings part (webSettings.xml): each field is
    // the element of the same name, with the defaults Word assumes when the element is missing.
    public final ViewSettings view = new ViewSettings();
    public final WriteProtection writeProtection = new WriteProtection();
    public final DocProtection documentProtection = new DocProtection();
    public final HyphenSettings hyphenation = new HyphenSettings();
    public final MathSettings mathSettings = new MathSettings();
    public final StyleFilter stylePaneFilter = new StyleFilter();
    public final ThemeFontLang themeFontLang = new ThemeFontLang();
    /** The mail merge settings. */
    public final ProtectionSpec mailMerge = new ProtectionSpec();
    /** The document-wide footnote and endnote properties. */
    public final Platform noteProperties = new Platform();
    public boolean hideSpellingErrors;
    public boolean hideGrammaticalErrors;
    public boolean removePersonalInformation;
    public boolean removeDateAndTime;
    public boolean printPostScriptOverText;
    public boolean printFractionalCharacterWidth;
    public boolean printFormsData;
    public boolean embedTrueTypeFonts;
    public boolean embedSystemFonts;
    public boolean saveSubsetFonts;
    public boolean saveFormsData;
    /** 0 normal, 1 mirror margins, 2 two pages on one, 3 book fold, 4 reverse book fold. */
    public int pageLayout;
    public boolean alignBordersAndEdges;
    public boolean bordersDoNotSurroundHeader;
    public boolean bordersDoNotSurroundFooter;
    public boolean gutterAtTop;
    /** The proofing state of spelling and grammar: 1 clean, 0 dirty. */
    public int spellingState;
    public int grammarState;
    public String attachedTemplate;
    public boolean linkStyles;
    /** See ValueTables.STYLE_SORT; 2 is the default order. */
    public int stylePaneSortMethod = 2;
    /** See ValueTables.DOCUMENT_TYPE. */
    public int documentType;
    public boolean commentsVisible = true;
    public boolean formattingVisible = true;
    public boolean inkAnnotationsVisible = true;
    public boolean insDelVisible = true;
    public boolean markupVisible = true;
    public boolean trackRevisions;
    public boolean doNotTrackMoves;
    public boolean doNotTrackFormatting;
    public boolean styleLockTheme;
    public boolean styleLockQFSet;
    /** In twips. */
    public int defaultTabStop = 720;
    /** The style id of the click-and-type style; 0 for none. */
    public int clickAndTypeStyle;
    /** The style id of the default table style; 12287 for none. */
    public int defaultTableStyle = 12287;
    public boolean updateFields;
    public boolean forceUpgrade;
    public boolean showEnvelope;
    public boolean evenAndOddHeaders;
    public int bookFoldPrintingSheets;
    /** Drawing grid spacing and origin, in twips. */
    public int drawingGridHorizontalSpacing = 0xB4;
    public int drawingGridVerticalSpacing = 0xB4;
    public int displayHorizontalDrawingGridEvery = 1;
    public int displayVerticalDrawingGridEvery = 1;
    public boolean useMarginsForDrawingGridOrigin = true;
    public int drawingGridHorizontalOrigin = 0x708;
    public int drawingGridVerticalOrigin = 0x5A0;
    public boolean doNotShadeFormData;
    public boolean punctuationKerning = true;
    /** See ValueTables.CHARACTER_SPACING. */
    public int characterSpacingControl;
    public boolean strictFirstAndLastChars;
    /** The locale id of the kinsoku line breaking rules; 0 for en-US. */
    public int kinsokuLanguage;
    public boolean doNotEmbedSmartTags;
    public boolean validateAgainstSchema = true;
    public boolean saveInvalidXml;
    public boolean ignoreMixedContent;
    public boolean alwaysShowPlaceholderText;
    public boolean doNotDemarcateInvalidXml;
    public boolean saveXmlDataOnly;
    public boolean useXsltWhenSaving;
    public String saveThroughXslt;
    public boolean showXmlTags;
    public boolean alwaysMergeEmptyNamespace;
    public boolean doNotIncludeSubdocsInStats;
    public boolean doNotAutoCompressPictures;
    public boolean discardImageEditingData;
    /** The default resolution of images; 0 for none. */
    public int defaultImageDpi;
    /** The w14:docId and w15:docId values; null for none. */
    public String docId14;
    public String docId15;
    public boolean chartTrackingRefBased;
    /** The web settings. */
    public String encoding;
    public boolean optimizeForBrowser;
    /** See ValueTables.BROWSER_TARGET. */
    public int browserTarget;
    public boolean relyOnVml;
    public boolean allowPng;
    public boolean doNotRelyOnCss;
    public boolean doNotSaveAsSingleFile;
    public boolean doNotOrganizeInFolder;
    public boolean doNotUseLongFileNames;
    public int pixelsPerInch = 0x60;
    /** See LegacyValues.TARGET_SCREEN_SIZE; 3 is 800x600. */
    public int targetScreenSize = 3;
    /** The revision save ids: the first editing session's and each session's since, oldest first. */
    public int rsidRoot;
    public final java.util.ArrayList<Integer> rsids = new java.util.ArrayList<>();
    /** Custom kinsoku characters: lines may not break after the first or before the second; null for the defaults. */
    public String noLineBreaksAfter;
    public String noLineBreaksBefore;
    /** The frames of a frames page, and the HTML divs of a document read from HTML. */
    public final java.util.ArrayList<WebFrame> frames = new java.util.ArrayList<>();
    public final java.util.ArrayList<WebDiv> divs = new java.util.ArrayList<>();
}
