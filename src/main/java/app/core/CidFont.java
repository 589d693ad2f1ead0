package app.core;

/**
 * The CID-keyed descendant font of a PDF Type0 font: its face and the subset of glyphs the
 * document uses.
 */
public class CidFont extends TextRange {
    public FontSubset subset;

    public CidFont(String fontName, EmbeddedFont fontSource, FontSubset subset) {
        super(fontName, fontSource);
        this.subset = subset;
    }

    /**
     * Appends a run of /W widths for consecutive codes from runStart, such as "32 [500 250] ";
     * an empty run appends nothing.
     */
    public static void appendWidths(IntList run, int runStart, StringBuilder widths) {
        if (run.size == 0) {
            return;
        }
        widths.append(runStart).append(" [");
        for (int i = 0; i < run.size; i++) {
            if (i > 0) {
                widths.append(' ');
            }
            widths.append(run.get(i));
        }
        widths.append("] ");
    }
}
