/*
 * Holds one shared ValueNameTable for each enumerated value of the settings and math markup,
 * mapping a value to the name at that index. Writers look a value up with getName(value,
 * fallback). A value past the end of a table, or at a null entry, gets the caller's fallback
 * instead of a name. For example, BROWSER_TARGET value 0 hits its null entry, and
 * DISPLACED_BY_CUSTOM_XML value 2 falls past its two names, so both return the fallback.
 */
package app.document;

/**
 * The XML names of the enumerated values of the WordprocessingML settings and markup parts.
 */
public final class ValueTables {
    /**
     * The private constructor keeps the class from being instantiated, so its tables are reached
     * only as static fields, built once when the class is loaded.
     */
    private ValueTables() {
    }

    /** w:zoom/@w:val. */
    public static final ValueNameTable ZOOM = new ValueNameTable("none", "fullPage", "bestFit", "textFit");
    /** w:stylePaneSortMethod. */
    public static final ValueNameTable STYLE_SORT = new ValueNameTable("name", "priority", "default", "font", "basedOn", "type");
    /** w:documentType. */
    public static final ValueNameTable DOCUMENT_TYPE = new ValueNameTable("notSpecified", "letter", "eMail");
    /** w:documentProtection/@w:edit. */
    public static final ValueNameTable EDIT_PROTECTION = new ValueNameTable("none", "readOnly", "comments", "trackedChanges", "forms");
    /** w:characterSpacingControl. */
    public static final ValueNameTable CHARACTER_SPACING = new ValueNameTable("doNotCompress", "compressPunctuation", "compressPunctuationAndJapaneseKana");
    /** m:brkBin. */
    public static final ValueNameTable BREAK_BINARY = new ValueNameTable("before", "after", "repeat");
    /** m:brkBinSub. */
    public static final ValueNameTable BREAK_BINARY_SUBTRACTION = new ValueNameTable("--", "-+", "+-");
    /** w:optimizeForBrowser/@target; 0 is no particular browser. */
    public static final ValueNameTable BROWSER_TARGET = new ValueNameTable(null, "ie4", "ie5", "ie6");
    /** w:permStart/@w:edGrp. */
    public static final ValueNameTable EDITOR_GROUP = new ValueNameTable("none", "everyone", "administrators", "contributors", "editors", "owners", "current");
    /** @w:displacedByCustomXml; 2 is not displaced. */
    public static final ValueNameTable DISPLACED_BY_CUSTOM_XML = new ValueNameTable("next", "prev");
}
