/*
 * Keeps a document's layout compatibility flags as a set of option names, together with the
 * later-version settings and the compatibility mode. Readers turn options on or off with set, and
 * each query method looks its own name up in the set. A flag is therefore on exactly when the last
 * set call for that exact, case-sensitive name passed true. The settings list and the
 * compatibilityMode fields are stored alongside the set but take no part in those lookups.
 */
package app.document;

import java.util.HashSet;

/**
 * The layout compatibility options of a document, by option name (such as "tightWrap"): each
 * one set makes layout follow an older application's behaviour.
 */
public class CompatibilityOptions {
    /** The name of the option under which pictures wrap text tightly. */
    public static final String TIGHT_WRAP = "tightWrap";

    /** The names of the options that are on. */
    public final HashSet<String> options = new HashSet<>();

    /** Turns an option on or off. */
    public void set(String name, boolean on) {
        // Adding a name that is already present, or removing one that is absent, leaves the set
        // unchanged. Repeated calls are therefore harmless, and only the last call for a given
        // name counts.
        if (on) {
            // HashSet accepts null, so set(null, true) stores a null name that no query here asks
            // for.
            options.add(name);
        } else {
            options.remove(name);
        }
    }

    /** The compatibility settings of later Word versions (w:compatSetting). */
    public final CompatSettingList settings = new CompatSettingList();
    /** Whether the document names the Word version it is compatible with (compatibilityMode). */
    public boolean hasCompatibilityMode;
    /** The Word version the document is compatible with, such as 12 (2007), 14 (2010) or 15 (2013). */
    public int compatibilityMode;

    // Each option below is on when its name (the w:compat element of that name) is in options.

    public boolean adjustLineHeightInTable() {
        // Lookups match whole names only: a set holding "adjustLineHeight" or
        // "AdjustLineHeightInTable" would not turn this option on.
        return options.contains("adjustLineHeightInTable");
    }

    public boolean alignTablesRowByRow() {
        // Nothing here reads compatibilityMode or hasCompatibilityMode. A document in mode 15 with
        // no w:compat entries answers false to every one of these queries.
        return options.contains("alignTablesRowByRow");
    }

    public boolean allowSpaceOfSameStyleInTable() {
        return options.contains("allowSpaceOfSameStyleInTable");
    }

    public boolean applyBreakingRules() {
        return options.contains("applyBreakingRules");
    }

    public boolean autoSpaceLikeWord95() {
        return options.contains("autoSpaceLikeWord95");
    }

    public boolean autofitToFirstFixedWidthCell() {
        return options.contains("autofitToFirstFixedWidthCell");
    }

    public boolean balanceSingleByteDoubleByteWidth() {
        return options.contains("balanceSingleByteDoubleByteWidth");
    }

    public boolean cachedColBalance() {
        return options.contains("cachedColBalance");
    }

    public boolean convMailMergeEsc() {
        return options.contains("convMailMergeEsc");
    }

    public boolean displayHangulFixedWidth() {
        return options.contains("displayHangulFixedWidth");
    }

    public boolean doNotAutofitConstrainedTables() {
        return options.contains("doNotAutofitConstrainedTables");
    }

    public boolean doNotBreakConstrainedForcedTable() {
        return options.contains("doNotBreakConstrainedForcedTable");
    }

    public boolean doNotBreakWrappedTables() {
        return options.contains("doNotBreakWrappedTables");
    }

    public boolean doNotExpandShiftReturn() {
        return options.contains("doNotExpandShiftReturn");
    }

    public boolean doNotLeaveBackslashAlone() {
        return options.contains("doNotLeaveBackslashAlone");
    }

    public boolean doNotSnapToGridInCell() {
        return options.contains("doNotSnapToGridInCell");
    }

    public boolean doNotSuppressIndentation() {
        return options.contains("doNotSuppressIndentation");
    }

    public boolean doNotSuppressParagraphBorders() {
        return options.contains("doNotSuppressParagraphBorders");
    }

    /**
     * Each break-rule flag is queried on its own. This class does not choose between
     * doNotUseEastAsianBreakRules, useAltKinsokuLineBreakRules and useWord97LineBreakRules when
     * several are on.
     */
    public boolean doNotUseEastAsianBreakRules() {
        return options.contains("doNotUseEastAsianBreakRules");
    }

    public boolean doNotUseHTMLParagraphAutoSpacing() {
        return options.contains("doNotUseHTMLParagraphAutoSpacing");
    }

    public boolean doNotUseIndentAsNumberingTabStop() {
        return options.contains("doNotUseIndentAsNumberingTabStop");
    }

    public boolean doNotVertAlignCellWithSp() {
        return options.contains("doNotVertAlignCellWithSp");
    }

    public boolean doNotVertAlignInTxbx() {
        return options.contains("doNotVertAlignInTxbx");
    }

    public boolean doNotWrapTextWithPunct() {
        return options.contains("doNotWrapTextWithPunct");
    }

    public boolean footnoteLayoutLikeWW8() {
        return options.contains("footnoteLayoutLikeWW8");
    }

    public boolean forgetLastTabAlignment() {
        return options.contains("forgetLastTabAlignment");
    }

    public boolean growAutofit() {
        return options.contains("growAutofit");
    }

    public boolean layoutRawTableWidth() {
        return options.contains("layoutRawTableWidth");
    }

    public boolean layoutTableRowsApart() {
        return options.contains("layoutTableRowsApart");
    }

    public boolean lineWrapLikeWord6() {
        return options.contains("lineWrapLikeWord6");
    }

    public boolean mwSmallCaps() {
        return options.contains("mwSmallCaps");
    }

    public boolean noColumnBalance() {
        return options.contains("noColumnBalance");
    }

    public boolean noExtraLineSpacing() {
        return options.contains("noExtraLineSpacing");
    }

    public boolean noLeading() {
        return options.contains("noLeading");
    }

    public boolean noSpaceRaiseLower() {
        return options.contains("noSpaceRaiseLower");
    }

    public boolean noTabHangInd() {
        return options.contains("noTabHangInd");
    }

    public boolean printBodyTextBeforeHeader() {
        return options.contains("printBodyTextBeforeHeader");
    }

    public boolean printColBlack() {
        return options.contains("printColBlack");
    }

    public boolean selectFldWithFirstOrLastChar() {
        return options.contains("selectFldWithFirstOrLastChar");
    }

    public boolean shapeLayoutLikeWW8() {
        return options.contains("shapeLayoutLikeWW8");
    }

    public boolean showBreaksInFrames() {
        return options.contains("showBreaksInFrames");
    }

    public boolean spaceForUL() {
        return options.contains("spaceForUL");
    }

    public boolean spacingInWholePoints() {
        return options.contains("spacingInWholePoints");
    }

    public boolean splitPgBreakAndParaMark() {
        return options.contains("splitPgBreakAndParaMark");
    }

    public boolean subFontBySize() {
        return options.contains("subFontBySize");
    }

    public boolean suppressBottomSpacing() {
        return options.contains("suppressBottomSpacing");
    }

    public boolean suppressSpBfAfterPgBrk() {
        return options.contains("suppressSpBfAfterPgBrk");
    }

    public boolean suppressSpacingAtTopOfPage() {
        return options.contains("suppressSpacingAtTopOfPage");
    }

    public boolean suppressTopSpacing() {
        return options.contains("suppressTopSpacing");
    }

    /**
     * This is a different key from suppressTopSpacing. Setting one does not turn on the other,
     * because the set compares full strings.
     */
    public boolean suppressTopSpacingWP() {
        return options.contains("suppressTopSpacingWP");
    }

    public boolean swapBordersFacingPages() {
        return options.contains("swapBordersFacingPages");
    }

    public boolean truncateFontHeightsLikeWP6() {
        return options.contains("truncateFontHeightsLikeWP6");
    }

    public boolean uiCompat97To2003() {
        return options.contains("uiCompat97To2003");
    }

    public boolean ulTrailSpace() {
        return options.contains("ulTrailSpace");
    }

    public boolean underlineTabInNumList() {
        return options.contains("underlineTabInNumList");
    }

    public boolean useAltKinsokuLineBreakRules() {
        return options.contains("useAltKinsokuLineBreakRules");
    }

    public boolean useAnsiKerningPairs() {
        return options.contains("useAnsiKerningPairs");
    }

    public boolean useFELayout() {
        return options.contains("useFELayout");
    }

    public boolean useNormalStyleForList() {
        return options.contains("useNormalStyleForList");
    }

    public boolean usePrinterMetrics() {
        return options.contains("usePrinterMetrics");
    }

    /**
     * The key looked up spells "for" with a lower-case f, so only set calls with that exact
     * spelling turn this option on.
     */
    public boolean useSingleBorderForContiguousCells() {
        return options.contains("useSingleBorderforContiguousCells");
    }

    public boolean useWord2002TableStyleRules() {
        return options.contains("useWord2002TableStyleRules");
    }

    public boolean useWord97LineBreakRules() {
        return options.contains("useWord97LineBreakRules");
    }

    public boolean wpJustification() {
        return options.contains("wpJustification");
    }

    public boolean wpSpaceWidth() {
        return options.contains("wpSpaceWidth");
    }

    /**
     * Names in options that no method here asks for stay in the set; set does not reject them.
     */
    public boolean wrapTrailSpaces() {
        return options.contains("wrapTrailSpaces");
    }

    /** Whether pictures wrap text tightly, leaving out the extra width around them. */
    public boolean hasTightWrap() {
        // This uses the same constant that callers can pass to set, so set(TIGHT_WRAP, true) is
        // what turns it on.
        return options.contains(TIGHT_WRAP);
    }
}
