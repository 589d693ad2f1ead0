/*
 * Builds document paragraphs from tokenized text. Tokens are collected into runs, and each run is
 * written through a DocumentWriter, with indents measured in widths of "w". List runs reuse the
 * list of the run they point back to; runMap records each run's list. previousRun lets
 * flushPending end list formatting before a plain paragraph. After the runs, a page break is
 * appended and the page size is set by locale.
 */
package app.document;

import app.core.ByteSource;
import app.core.ByteUtil;
import app.core.Encoding;
import app.core.ListItem;
import app.core.PrintUtils;
import app.core.TextReader;
import app.core.Token;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Renders tokenized text into a new document, through a DocumentWriter, in 10.5 pt Courier New. List items become list
 * paragraphs, and the page size is chosen by locale.
 */
public final class TableRenderer implements RenderTask {
    public DocumentWriter document;
    public Run previousRun;
    public HashMap<Run, TextRun> runMap;
    public ByteSource context;
    public HostWindow host;
    public TextLoadOptions fontSource;
    public Encoding resources;
    public double _widthCharRatio;

    public TableRenderer(ByteSource node, ElementSource linkContext, ParseOptions options, HostWindow window) {
        this.context = node;
        this.host = window;
        // Any other ElementSource is wrapped, so fontSource is always a TextLoadOptions.
        this.fontSource = TextLoadOptions.class.isInstance(linkContext) ? (TextLoadOptions)linkContext : new TextLoadOptions(linkContext);
        if (options == null) {
            ResourceFactory pf = new ResourceFactory();
            // With no options given, default options are created from the source bytes.
            options = pf.createOptions(this.context, null);
        }

        this.resources = resolveResources(this.fontSource, options);
        boolean optionEnabled = options.enabled;
        // A negative ratio marks the width of "w" as not yet measured; widthOf fills it in on
        // first use.
        this._widthCharRatio = -1.0;
    }

    @Override
    public final ByteSource getContext() {
        return null;
    }

    @Override
    public final boolean usesBuffer() { return false; }

    @Override
    public final void render() {
        // Captured before the new DocumentWriter is built, so the body is completed at the end only
        // when the host started without a document.
        boolean hadNoDocument = this.host.getDocument() == null;
        // A new writer is built on each render. Its revision font is set to Courier New 10.5 for
        // both sizes before any text is written.
        this.document = new DocumentWriter(this.host);
        DocumentWriter target = this.document;
        if (target != null) {
            FontSettings settings = target.getRevisionHelper();
            settings.setName("Courier New");
            settings.setSize(10.5D);
            settings.setSecondarySize(10.5D);
        }
        Tokenizer fp = new Tokenizer(new TextReader(this.context, this.resources, true), this.fontSource);
        this.runMap = new HashMap<>();
        this._widthCharRatio = -1.0;

        LayoutContext lc = new LayoutContext(this.host, this.fontSource);
        fp.runs = new ArrayList<>();
        // Reads until a type 2 token ends the input. Types 0, 1, 3 and 4 go to the tokenizer,
        // which collects runs, and any other type throws IllegalArgumentException.
        while (true) {
            Token token = fp.nextToken(lc);
            int type = token.type;
            if (type == 2) {
                break;
            }
            if (type != 0 && type != 1 && type != 3 && type != 4) {
                throw new IllegalArgumentException();
            }
            fp.addToken(token);
        }

        int size = ((ArrayList) fp.runs).size();
        Run[] runs = new Run[size];
        for (int i = 0; i < ((ArrayList) fp.runs).size(); ++i) {
            runs[i] = (Run) ((ArrayList) fp.runs).get(i);
        }

        for(int i = 0; i < size; ++i) {
            Run run = runs[i];
            if (run.listItem != null) {
                ListItem flags = run.listItem;
                // A list run joins the list of its owner run or, failing that, its previous run.
                // With neither, a new list is created, ordered or not by the span format.
                Run source = (Run) flags.owner;
                if (source == null) {
                    source = (Run) flags.previous;
                }

                TextRun item;
                if (source == null) {
                    item = this.document.document.listTable.createList(((SpanData) flags.format).ordered ? 1 : 0);
                } else {
                    item = ByteUtil.mapGet(this.runMap, source);
                }

                // Records this run's list so later items pointing back to this run reuse it.
                PrintUtils.mapPut(this.runMap, run, item);
                this.document.getParagraphFormat().setList(item);
                this.document.getParagraphFormat().setListLevel(flags.getLevelIndex());
                this.document.getParagraphFormat().getLevel().setNumberFormat(((SpanData) flags.format).numberFormat);
                FontSettings levelFont = this.document.getParagraphFormat().getLevel().getFont();
                levelFont.setName("Courier New");
                levelFont.setSize(10.5D);
                levelFont.setSecondarySize(10.5D);
                this.document.getParagraphFormat().getLevel().setLevelText(((SpanData) flags.format).formatText(flags.getLevelIndex()));
                // The left indent is the level's count of "w" widths plus the width of the marker
                // and two spaces, and the first line hangs back by that marker width. With "w" at
                // 6.3, level 2 and a marker width of 18.9, the left indent is 31.5 and the
                // first-line indent is -18.9.
                double indent = this.widthOf(run.listItem.level);
                double markerWidth = this.measureText((String) run.listItem.marker + "  ");
                this.document.getDocumentSettings().setLeftIndent(indent + markerWidth);
                this.document.getDocumentSettings().setFirstLineIndent(-markerWidth);
                this.document.writeText(run.text.toString(), true);
                if (run.breakAfter) {
                    this.document.insertSectionBreakForced(2);
                }
            } else {
                // Leaves list formatting first if the previous run was a list item.
                this.flushPending();
                String text = run.text.toString();
                this.document.getDocumentSettings().setLeftIndent(this.widthOf(0));
                // The left indent is always 0, and the first line is indented by run.indent widths
                // of "w".
                this.document.getDocumentSettings().setFirstLineIndent(this.widthOf(run.indent));
                this.document.writeText(text, true);
                if (run.breakAfter) {
                    this.document.insertSectionBreakForced(2);
                }
            }

            this.previousRun = run;
        }

        // Ends any list formatting left from the last run.
        this.flushPending();
        // The body is completed only when the host had no document before this render and its
        // content is not yet complete.
        if (hadNoDocument && !this.host.getDocument().getBody().getContent().isCompleted()) {
            this.host.getDocument().getBody().getContent().complete();
        }

        this.document.document.append(new PageBreak(0));
        KeyedAttributeSet asx = this.host.getDocument().pageSetup;
        int nfl = Platform.getLocaleId();
        // Page size in twips: Letter, or A4 for the listed locales.
        long l;
        // Locales 1031, 1041, 1049 and 5129 take A4 (11906 by 16838); 1033 and every other locale
        // take Letter (12240 by 15840).
        if (nfl != 1031 && (nfl == 1033 || nfl != 1041 && nfl != 1049 && nfl != 5129)) {
            l = PrintUtils.packTwoInts(12240, 15840);
        } else {
            l = PrintUtils.packTwoInts(11906, 16838);
        }

        // The low 32 bits of the packed value go to key 2260 and the high 32 bits to key 2270.
        asx.setInt(2260, (int)l);
        asx.setInt(2270, (int)(l >>> 32));
    }

    /**
     * Takes the encoding from the context, then the options, then the default instance; either
     * argument may be null.
     */
    public static Encoding resolveResources(ElementSource context, ParseOptions options) {
        Encoding encoding = null;
        if (context != null) {
            encoding = context.encoding;
        }

        if (encoding == null && options != null) {
            encoding = options.encoding;
        }

        if (encoding == null) {
            encoding = Encoding.getInstance();
        }

        return encoding;
    }

    public final void flushPending() {
        if (this.previousRun != null && this.previousRun.listItem != null) {
            Paragraph para = this.document.getParagraphFormat();
            para.setList(null);
            // Clears the level as well as the list, so the next paragraph carries no numbering.
            para.level = null;
        }

    }

    public final double widthOf(int count) {
        if (this._widthCharRatio < 0.0) {
            // Measured once per render, since render resets the ratio. For example, a count of 3
            // gives three times the width of "w".
            this._widthCharRatio = this.measureText("w");
        }

        return this._widthCharRatio * count;
    }

    public final double measureText(String s) {
        DocumentWriter df = this.document;
        // Without a writer, as before render, a temporary one with the same Courier New 10.5
        // settings is used for measuring.
        if (df == null) {
            df = new DocumentWriter();
            FontSettings rh = df.getRevisionHelper();
            rh.setName("Courier New");
            rh.setSize(10.5D);
            rh.setSecondarySize(10.5D);
        }

        FontSettings rh = df.getRevisionHelper();
        // The width comes from the cached font metrics for the revision font's name, size and
        // style.
        return df.document.getFontCache().getFontMetrics(rh.getName(), (float) rh.getSize(), rh.getStyle()).measureText(s);
    }
}
