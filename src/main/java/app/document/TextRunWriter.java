package app.document;

import app.core.DoubleChecks;
import app.core.ListUtils;
import app.core.PatternList;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.StringUtils;
import app.core.Strings;
import core.MathUtils;
import java.util.Objects;

public final class TextRunWriter {
    public RunElement context;
    public WriterBase owner;
    public WriterState state;
    public SectionNode sourceNode;
    public TabStop[] tabStops;
    public boolean hasLeader;
    public double indent;
    public int elementFlags;
    /**
     * Enables writing text and tabs.
     */
    public boolean enabled = true;
    /**
     * Source of font information.
     */
    public DocumentPart fontSource;
    /**
     * Options to use to perform the run writing.
     */
    public SaveOptions options;

    /**
     * Measured width of the text written since the last reset.
     */
    public double widthSoFar;
    /**
     * Delayed tab, written with the pending run once the following text is known.
     */
    public TabStop pendingTab;
    public FontSettings pendingRun;

    public TextRunWriter(DocumentPart fontSource, WriterBase owner, WriterState state, SaveOptions options) {
        this.fontSource = fontSource;
        this.owner = owner;
        this.state = state;
        this.options = options;
    }

    public static FontSettings createRunContext(RunElement re) {
        FontSettings baseFont = new FontSettings(re.runProperties.copy(), re.getOwnerPart());
        baseFont.setName("Lucida Console");
        return baseFont;
    }

    /**
     * Writes text to the output file.
     */
    public final void writeText(FontSettings font, String text, int attr, boolean excludeFont) {
        flushPendingTab(font, text);

        String toWrite = text;

        if (!excludeFont) {
            // Resolve the font and get the text for it.
            toWrite = fontSource.getFontCache()
                    .resolve(font.getFontNameFor(attr), font.getStyle())
                    .encode(text);
        }

        // Whether the output so far ends with a space.
        ElementInfo current = (ElementInfo) getSpanWriter().element;
        boolean prevSpace;
        if (current != null) {
            if (current.children.getCount() != 0) {
                ElementInfo.Children nodes = current.children;
                HtmlNode last = nodes.get(nodes.getCount() - 1);
                ElementInfo lastElement = last instanceof ElementInfo ? (ElementInfo) last : null;
                if (lastElement == null || lastElement.kind != 6) {
                    if (lastElement != null && lastElement.children.getCount() == 1) {
                        HtmlNode only = lastElement.children.get(0);
                        prevSpace = StringUtils.endsWith(only instanceof HtmlTextNode ? ((HtmlTextNode) only).text
                                : only instanceof RawTextNode ? ((RawTextNode) only).text : "", " ", 5);
                    } else {
                        prevSpace = false;
                    }
                } else {
                    prevSpace = true;
                }
            } else {
                prevSpace = true;
            }
        } else {
            prevSpace = false;
        }

        // HTML collapses whitespace, so if we have multiple spaces
        // insert nonbreaking spaces into the document.
        final String NBSP = "&#xa0;";

        TextSegmenter itRunText = new TextSegmenter(toWrite, prevSpace);

        while (true) {
            // Take the next run of spaces or of other characters.
            boolean found;
            if (itRunText.state >= ((String) itRunText.source).length()) {
                itRunText.marker = null;
                itRunText.arabicMode = false;
                found = false;
            } else {
                int start = itRunText.state;
                itRunText.arabicMode = itRunText.isSpaceAt(start);
                while (++itRunText.state < ((String) itRunText.source).length()
                        && itRunText.isSpaceAt(itRunText.state) == itRunText.arabicMode) {
                }
                itRunText.marker = ((String) itRunText.source).substring(start, itRunText.state);
                found = true;
            }
            if (!found)
                break;

            String segText = (String) itRunText.marker;
            int segLen = segText.length();
            String descr = NBSP;
            boolean segExclude;
            int descrCount;

            if (itRunText.arabicMode) {
                if (segLen != 1) {
                    StringBuilder sb = new StringBuilder(segLen * NBSP.length());
                    for (int cx = 0; cx < segLen - 1; ++cx)
                        sb.append(NBSP);

                    descr = sb.append(' ').toString();
                }

                segExclude = true;
                descrCount = 2;
            } else {
                segExclude = excludeFont;
                descr = segText;
                descrCount = 0;
            }

            writeSpan(font, attr, segExclude, 0, descrCount, descr, segLen);
        }

        String res;
        if (text.contains(NBSP))
            res = text.replace(NBSP, CharConstants.MEASURE_SPACE);
        else
            res = text;

        if (this.sourceNode != null)
            this.widthSoFar += this.measureText(font, res);
    }

    /**
     *
     * @param descrCount
     *                  0 for plain text, 1 for a tab, 2 for a run of spaces.
     */
    public final void writeSpan(FontSettings font, int attr, boolean excludeFont, int cssMask, int descrCount, String s, int len) {
        BorderWriter pfStyle = new BorderWriter();

        if (options.roundTrip && descrCount != 0) {
            StringValue behavior;
            switch (descrCount) {
                case 1:
                    behavior = StringValue.IMPORT_TAB;
                    break;
                case 2:
                    behavior = StringValue.IMPORT_SPACES;
                    break;
                default:
                    throw new IllegalStateException("Unknown element import behavior.");
            }

            StyleDeclaration style = new StyleDeclaration("-aw-import", behavior, (byte) 0);
            pfStyle.declarations.add(style);
        }

        RunElement context = this.context;
        if (context != null) {
            BoolEx vertical = (BoolEx) context.runProperties.get(780);
            if (vertical != null && vertical.kind == 1) {
                if (options.epub) {
                    pfStyle.put("-epub-text-orientation", "upright");
                    pfStyle.put("-epub-text-combine-horizontal", "all");
                } else {
                    if (len == 1) {
                        pfStyle.put("text-orientation", "upright");
                        pfStyle.put("-webkit-text-orientation", "upright");
                    }

                    pfStyle.put("display", "inline-block");

                    Property[] rotate = new Property[]{new CssAngle(-90.0D)};
                    CssValueList style = new CssValueList();
                    ListUtils.addAll(style.values, rotate);

                    pfStyle.setFunction("-moz-transform", "rotate", style);
                    if (len > 1) {
                        pfStyle.setFunction("transform", "rotate", style);
                        pfStyle.setFunction("-webkit-transform", "rotate", style);
                    }
                }
            }
        }

        this.getSpanWriter().startElement("span", 0);

        BasicRunWriter rf = ((HtmlWriter) owner).runWriter;
        rf.writeRunStyle(font, attr, cssMask | elementFlags, pfStyle);

        WriterState stateC = this.state;
        Objects.requireNonNull(stateC);

        if (font.isRightToLeft() || stateC.explicitDirection != null || stateC.impliedRtl) {
            boolean computedRtl = font.isRightToLeft();
            boolean explicitRtl = stateC.explicitDirection != null;
            String dirAttrValue = computedRtl ? "rtl" : "ltr";
            if (computedRtl != explicitRtl)
                ((HtmlWriter) stateC.output).handle.writeAttribute("dir", dirAttrValue);

            // On a change of direction, render a wrapping span.
            byte runState = stateC.direction;
            if (runState != -1 && (runState == 1) != computedRtl) {
                ((HtmlWriter) stateC.output).handle
                        .startElement("span", 0);

                ((HtmlWriter) stateC.output).handle
                        .writeAttribute("dir", dirAttrValue);
                ShapeHandle writer = ((HtmlWriter) stateC.output).handle;
                ElementInfo element = (ElementInfo) writer.element;
                element.kind = 1;
                Strings.areEqual(element.name, "span");
                writer.closeElement();
            }

            stateC.direction = (byte) (computedRtl ? 1 : 0);
            stateC.impliedRtl = font.isRightToLeft() && stateC.explicitDirection == null;
        }

        ShapeHandle spanWriter = this.getSpanWriter();

        if (excludeFont) {
            spanWriter.appendNode(new RawTextNode(s, false));
        } else {
            spanWriter.appendNode(new HtmlTextNode(s));
        }
        spanWriter = this.getSpanWriter();

        Strings.areEqual(((ElementInfo) spanWriter.element).name, "span");
        spanWriter.closeElement();
    }

    public final void writeTabs(FontSettings font, int attr) {
        if (!enabled) return;

        final String NBSP = "&#xa0;";
        String textTab = CharConstants.MEASURE_SPACE;

        flushPendingTab(font, NBSP);

        writeSpan(font, 3, true, attr, 1, NBSP, 1);

        if (this.sourceNode != null)
            this.widthSoFar += this.measureText(font, textTab);
    }

    public final void writeLeader(TabStop ts, FontSettings font, double width) {
        char leaderChar = leaderChar(ts.leader, font);
        String leaderStr = leaderString(leaderChar);

        if (Strings.areEqual(leaderStr, ""))
            writeLabel(ts, width, "", font, null);
        else {
            FontSettings leaderCharFont = createRunContext((RunElement) font.owner);
            String text = "";
            double charWidth = measureText(leaderCharFont, StringUtils.repeat(leaderChar, 1));
            if (!DoubleChecks.isInvalid(charWidth)) {
                int count = (int) MathUtils.truncate(width / charWidth);
                text = PrintUtils.appendRepeated(new StringBuilder(), 0, leaderStr, count).toString();
            }

            writeLabel(ts, width, text, leaderCharFont, font);
        }
    }

    public final void writeLabel(TabStop ts, double width, String text, FontSettings font, FontSettings altFont) {
        final String NBSP = "&#xa0;";

        String family;

        getSpanWriter().startElement("span", 0);

        if (altFont != null && !Strings.areEqual(altFont.getName(), font.getName()))
            family = altFont.getName();
        else
            family = "";

        FontSettings rnFont = (!Strings.areEqual(text, "") ? font : null);
        BasicRunWriter r = ((HtmlWriter) owner).runWriter;
        BorderWriter pfStyle = new BorderWriter();
        if (rnFont != null)
            CssFontWriter.write(pfStyle, rnFont, 3, 0, (StyleSettings) r.settings,
                    null, ((SaveOptions) r.options).roundTrip);

        pfStyle.put("display", "inline-block");
        pfStyle.putLength("width", width, 4);
        pfStyle.putLength("text-indent", 0.0D, 4);

        if (((SaveOptions) r.options).roundTrip && !ts.isDefault) {
            int align = ts.alignment;
            PatternList alignNames = TabStopNames.VALUES;
            pfStyle.put("-aw-tabstop-align",
                    align == 0 ? "left"
                    : align == 1 ? "center"
                    : align == 2 ? "right"
                    : align == 3 ? "decimal"
                    : align == 4 ? "bar"
                    : align == 6 ? "list"
                    : align == 7 ? "clear"
                    : "");
            pfStyle.putLength("-aw-tabstop-pos", ts.position, 4);

            int leader = ts.leader;
            if (leader != 0)
                pfStyle.put("-aw-tabstop-leader",
                        leader == 0 ? "none"
                        : leader == 1 ? "dots"
                        : leader == 2 ? "dashes"
                        : leader == 3 ? "line"
                        : leader == 4 ? "heavy"
                        : leader == 5 ? "middledot"
                        : "");
        }

        if (((SaveOptions) r.options).roundTrip && PatternUtils.isNotEmpty(family))
            pfStyle.setQuoted("-aw-font-family", family);

        r.applyStyle(pfStyle);
        getSpanWriter()
                .writeText(Strings.areEqual(text, "") ? NBSP : text, false);
        ShapeHandle b = getSpanWriter();
        Strings.areEqual(((ElementInfo) b.element).name, "span");
        b.closeElement();
    }

    public final double measureText(FontSettings font, String text) {
        return this.sourceNode.getDocument()
                .getFontCache()
                .getFontMetrics(
                        font.getName(), (float) font.getSize(), font.getStyle()
                )
                .measureText(text);
    }

    public final void flushPendingTab(FontSettings font, String text) {
        if (pendingTab == null)
            return;

        // Do not flush pending tab if the text being output is whitespace.
        if (PatternUtils.isNotEmpty(text) && (StringUtils.isWhitespace(text) || "&#xa0;".equals(text)))
            return;

        double textSize = (PatternUtils.isNotEmpty(text)) ? measureText(font, text) : 0.0D;

        double textEndWithIndent = indent + widthSoFar;
        TabStop tab = pendingTab;

        double tabLen = -1.0D;
        switch (tab.alignment) {
            case 1:
                tabLen = tab.position - textSize / 2.0D - textEndWithIndent;
                break;

            case 2:
                tabLen = tab.position - textSize - textEndWithIndent;
                break;
        }

        // Write the tab at the relevant position.
        if (tabLen > 0.0D) {
            writeLeader(tab, pendingRun, tabLen);
            widthSoFar += tabLen;
        }

        pendingTab = null;
    }

    public static char leaderChar(int type, FontSettings font) {
        int ch = 0;
        switch (type) {
            case 1:
                ch = '.';
                break;

            case 2:
                ch = '-';
                break;

            case 3:
            case 4:
                ch = '_';
                break;

            case 5:
                ch = 183;
                break;

            default:
                ch = 0;
                break;
        }

        return (ch == 0 && (font.getUnderline() != 0 || font.hasStrike())) ? ' '
                : (char) ch;
    }

    public static String leaderString(char leaderChar) {
        return (leaderChar == ' ') ? "&#xa0;"
                : ((leaderChar != '\u0000') ? StringUtils.repeat(leaderChar, 1)
                : "");
    }

    public final void reset() {
        this.widthSoFar = 0.0D;
        this.pendingTab = null;
        this.pendingRun = null;

        SectionNode sourceNode = this.sourceNode;
        if (sourceNode != null) {
            this.hasLeader = false;
            this.indent = sourceNode
                    .getParagraphFormat()
                    .getLeftIndent();
        }
    }

    public final void writeTextIfEnabled(FontSettings font, String text) {
        if (!this.enabled) return;
        writeText(font, text, 3, true);
    }

    public final ShapeHandle getSpanWriter() {
        ShapeHandle handle = ((HtmlWriter) this.owner).handle;
        return handle;
    }
}
