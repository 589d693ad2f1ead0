/*
 * Maps RTF section keywords onto a section property set. applyProperty tries a series of keyword
 * tables, each tied to one property ID, and stores the index from the first table that knows the
 * keyword. applyValue handles the keywords of the static list: it stores parameters or flags,
 * reads borders through the processor and builds column entries. Every write goes to currentState,
 * which is the property set given on construction or, without one, the properties of the layout's
 * current section. The column chosen by \colno is kept in sectionTable so that later \colw and
 * \colsr values reach it.
 */
package app.document;

import app.core.ListUtils;
import app.core.PatternList;

/**
 * Destination of a document section parsed from RTF.
 */
public final class RtfSectionDestination extends RtfDestination {
    /**
     * Section property control symbols.
     */
    public static final PatternList SYMBOL_KEYWORDS;

    /**
     * Gets the section properties given on construction.
     */
    public Platform parentState;

    /**
     * Gets the column currently being parsed.
     */
    public ColumnInfo sectionTable;

    //-------------------------------------------------------------------------
    //Document section property handling
    //-------------------------------------------------------------------------

    /**
     * Handles property of a document section.
     */
    @Override
    public final boolean applyProperty(RtfToken rtfToken) {
        // Integer.MIN_VALUE is the not-found result of each lookup. Tables are tried in a fixed
        // order and the first match wins, so a keyword present in two tables only ever sets the
        // earlier table's property.
        int indexValue = RtfSectionKeywords.keywords2030.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2030, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2110.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2110, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2010.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2010, indexValue);
            return true;
        }
        // This table is mapped by position rather than by lookup: index 0 stores 0, indices 1 and
        // 2 both store 3, index 3 stores 1 and index 4 stores 2; any other keyword falls through
        // with the not-found value.
        switch (RtfSectionKeywords.keywords2340.indexOf(rtfToken.getKeyword())) {
            case 0:
                indexValue = 0;

                break;
            case 1:
            case 2:
                indexValue = 3;

                break;
            case 3:
                indexValue = 1;

                break;
            case 4:
                indexValue = 2;

                break;
            default:
                indexValue = Integer.MIN_VALUE;
        }
        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2340, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2020.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2020, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2500.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2500, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2510.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2510, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2610.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2610, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2530.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2530, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2630.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2630, indexValue);
            return true;
        }
        indexValue = RtfSectionKeywords.keywords2430.lookup(rtfToken.getKeyword());

        if (indexValue != Integer.MIN_VALUE) {
            currentState().setProperty(2430, indexValue);
            return true;
        }
        // False tells the caller that no table knew the keyword.
        return false;
    }

    //-------------------------------------------------------------------------
    //Document section property parsing
    //-------------------------------------------------------------------------

    /**
     * Handles value of a document section property.
     */
    @Override
    public final boolean applyValue(RtfToken rtfToken) {
        // An ignored destination reports every keyword as unhandled and changes nothing.
        if (this.ignored) {
            return false;
        }
        // Case numbers are positions in the keyword array of the static block, so the array order
        // must match these cases. The method returns true for each handled keyword and false
        // otherwise.
        switch (SYMBOL_KEYWORDS.indexOf(rtfToken.getKeyword())) {
            case 0:
                // \sectd clears all properties, passes the emptied set to the section handler and
                // forgets the selected column, so a following \colw starts again at the first
                // column.
                currentState().clearProperties();
                processor.sectionHandler.applySection(currentState(), null);
                sectionTable = null;
                break;
            case 1:
                // \ltrsect and \rtlsect store opposite Boolean values in property 2450, so
                // whichever comes later decides.
                currentState().setProperty(2450, Boolean.FALSE);
                break;
            case 2:
                currentState().setProperty(2450, Boolean.TRUE);
                break;
            case 3:
                currentState().setProperty(2070, rtfToken.getParameter());
                break;
            case 4:
                currentState().setProperty(2080, rtfToken.getParameter());
                break;
            case 5:
                currentState().setProperty(2390, Boolean.TRUE);
                break;
            case 6:
                // \cols stores the column count that columnCount later reads to bound \colno.
                currentState().setProperty(2350, rtfToken.getParameter());
                break;
            case 7:
                currentState().setProperty(2370, rtfToken.getParameter());
                break;
            case 8:
                currentState().setProperty(2060, Boolean.TRUE);
                break;
            case 9:
                currentState().setProperty(2120, rtfToken.getParameter());
                break;
            case 10:
                currentState().setProperty(2400, rtfToken.getParameter());
                break;
            case 11:
                currentState().setProperty(2180, rtfToken.getParameter());
                break;
            case 12:
                currentState().setProperty(2260, rtfToken.getParameter());
                break;
            case 13:
                currentState().setProperty(2270, rtfToken.getParameter());
                break;
            case 14:
                currentState().setProperty(2280, rtfToken.getParameter());
                break;
            case 15:
                currentState().setProperty(2290, rtfToken.getParameter());
                break;
            case 16:
                currentState().setProperty(2300, rtfToken.getParameter());
                break;
            case 17:
                currentState().setProperty(2310, rtfToken.getParameter());
                break;
            case 18:
                currentState().setProperty(2312, rtfToken.getParameter());
                break;
            case 19:
                currentState().setProperty(2320, rtfToken.getParameter());
                break;
            case 20:
                currentState().setProperty(2330, rtfToken.getParameter());
                break;
            case 21:
                currentState().setProperty(2200, rtfToken.getParameter());
                break;
            case 22:
                // \pgnrestart and \titlepg only ever store true. In this class they are undone
                // only by \sectd clearing everything, or for 2050 by \pgncont.
                currentState().setProperty(2050, Boolean.TRUE);
                break;
            case 23:
                currentState().setProperty(2040, Boolean.TRUE);
                break;
            case 24:
                currentState().setProperty(2190, rtfToken.getParameter());
                break;
            case 25:
                currentState().setProperty(2440, rtfToken.getParameter());
                break;
            case 26:
                currentState().setProperty(2410, Boolean.TRUE);
                break;
            case 27:
                // The four page border keywords hand the processor a property ID in keyword order:
                // left 2140, right 2160, top 2130, bottom 2150.
                processor.readBorder(currentState(), 2140);
                break;
            case 28:
                processor.readBorder(currentState(), 2160);
                break;
            case 29:
                processor.readBorder(currentState(), 2130);
                break;
            case 30:
                processor.readBorder(currentState(), 2150);
                break;
            case 31:
                currentState().setProperty(2090, rtfToken.getParameter());
                break;
            case 32:
                currentState().setProperty(2100, Boolean.FALSE);
                break;
            case 33:
                currentState().setProperty(2360, Boolean.FALSE);
                // \colno is 1-based and only selects a column within the \cols count. For example,
                // with \cols3, \colno2 selects sectionAt(1), while \colno5 or \colno0 leaves the
                // previous selection in place.
                int columnNumber = rtfToken.getParameter();

                if (columnNumber >= 1 && columnNumber <= columnCount()) {
                    sectionTable = sectionAt(columnNumber - 1);
                }
                break;
            case 34:
                // Without a prior \colno, width and spacing go to the first column, which
                // sectionAt creates if it is absent.
                if (sectionTable == null) {
                    sectionTable = sectionAt(0);
                }
                sectionTable.width = rtfToken.getParameter();
                break;
            case 35:
                if (sectionTable == null) {
                    sectionTable = sectionAt(0);
                }
                sectionTable.spacing = rtfToken.getParameter();
                break;
            case 36:
                currentState().setProperty(2210, 2);
                break;
            case 37:
                // The parameter is a bit set: 0x01 sets 2220 to 1 and 0x02 sets it to 2, and as
                // the later write 0x02 wins when both are present. 0x08 stores false in 2230 and
                // 0x20 sets 2240 to 1. For example, 0x23 leaves 2220 at 2 and sets 2240 to 1;
                // other bits are ignored.
                int sectionStyleId = rtfToken.getParameter();

                if ((sectionStyleId & 0x01) != 0) {
                    currentState().setProperty(2220, 1);
                }
                if ((sectionStyleId & 0x02) != 0) {
                    currentState().setProperty(2220, 2);
                }
                if ((sectionStyleId & 0x08) != 0) {
                    currentState().setProperty(2230, Boolean.FALSE);
                }
                if ((sectionStyleId & 0x20) != 0) {
                    currentState().setProperty(2240, 1);
                }
                break;
            case 38:
                currentState().setProperty(2520, rtfToken.getParameter());
                break;
            case 39:
                currentState().setProperty(2620, rtfToken.getParameter());
                break;
            case 40:
                currentState().setProperty(2170, rtfToken.getParameter());
                break;
            case 41:
                currentState().setProperty(2420, rtfToken.getParameter());
                break;
            case 42:
                // \srauth keeps the numeric parameter as decimal text on the processor, not in the
                // section properties; \srdate likewise goes to the processor after
                // RtfDateTime.decode.
                processor.revisionAuthor = Integer.toString(rtfToken.getParameter());
                break;
            case 43:
                processor.revisionDate = RtfDateTime.decode(rtfToken.getParameter());
                break;
            case 44:
                // \pgncont removes the value that \pgnrestart set, rather than storing false.
                currentState().removeProperty(2050);
                break;
            case 45:
                currentState().setProperty(2250, rtfToken.getParameter());
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Gets the section properties being parsed.
     */
    public final Platform currentState() {
        // Properties given on construction take priority. Otherwise each call reads the layout's
        // current section again, so writes follow whichever section is current at that moment.
        return parentState != null
                ? parentState
                : processor.layout.getCurrentSection().getProperties();
    }

    /**
     * Initializes a new instance of parser processing the RTF control
     * symbols of a section from a specified RTF token processor.
     *
     * @param owner the RTF token processor.
     */
    public RtfSectionDestination(RtfTokenProcessor owner) {
        super(owner, 1);
    }

    /**
     * Initializes a new instance of parser processing the RTF control
     * symbols of a section from a specified RTF token processor and
     * section properties.
     *
     * @param owner       the RTF token processor.
     * @param parentState the section properties.
     */
    public RtfSectionDestination(RtfTokenProcessor owner, Platform parentState) {
        super(owner, 1);

        this.parentState = parentState;
    }

    /**
     * Gets the number of columns of the section being parsed.
     */
    private int columnCount() {
        // A missing or non-numeric \cols value counts as one column, so \colno1 is accepted even
        // before \cols appears.
        Object count = currentState().getProperty(2350);
        return count instanceof Number ? ((Number) count).intValue() : 1;
    }

    /**
     * Gets the column at the specified index, adding columns as needed.
     */
    public final ColumnInfo sectionAt(int i) {
        // The column list lives in property 2380 and is created on first use, so column entries
        // persist in the section properties rather than in this object.
        Object obj = currentState().getProperty(2380);

        if (obj == null) {
            obj = new ColumnList();
            currentState().setProperty(2380, obj);
        }
        ColumnList columns = obj instanceof ColumnList ? (ColumnList) obj : null;
        // Pads the list with new default columns up to index i. For example, asking for index 2 of
        // an empty list adds three entries and returns the last.
        while (columns.count() <= i) {
            ColumnInfo newSection = new ColumnInfo();
            ListUtils.add(columns.items, newSection);
        }
        return columns.items.get(i);
    }

    //-------------------------------------------------------------------------
    //Class construction
    //-------------------------------------------------------------------------

    /**
     * Enumerates section properties supported by RTF parser.
     */
    static {
        // The order here fixes the case numbers in applyValue; inserting a keyword shifts every
        // later case.
        String[] sectionProperties = {
                "\\sectd",
                "\\ltrsect",
                "\\rtlsect",
                "\\binfsxn",
                "\\binsxn",
                "\\sectunlocked",
                "\\cols",
                "\\colsx",
                "\\linebetcol",
                "\\linemod",
                "\\linex",
                "\\linestarts",
                "\\pgwsxn",
                "\\pghsxn",
                "\\marglsxn",
                "\\margrsxn",
                "\\margtsxn",
                "\\margbsxn",
                "\\guttersxn",
                "\\headery",
                "\\footery",
                "\\pgnstarts",
                "\\pgnrestart",
                "\\titlepg",
                "\\pgnhn",
                "\\stextflow",
                "\\rtlgutter",
                "\\pgbrdrl",
                "\\pgbrdrr",
                "\\pgbrdrt",
                "\\pgbrdrb",
                "\\psz",
                "\\endnhere",
                "\\colno",
                "\\colw",
                "\\colsr",
                "\\lndscpsxn",
                "\\pgbrdropt",
                "\\sftnstart",
                "\\saftnstart",
                "\\sectlinegrid",
                "\\sectexpand",
                "\\srauth",
                "\\srdate",
                "\\pgncont",
                "\\sectrsid",
        };
        SYMBOL_KEYWORDS = new PatternList(sectionProperties);
    }
}
