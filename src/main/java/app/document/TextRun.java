package app.document;

public class TextRun extends BaseRunNode {
    /** The run's position among the runs of its paragraph; caches key their entries by it. */
    public int index;

    public TextRun(DocumentPart document, int id, int type) {
        super(document, id, type);
    }

    /** A list override of the list definition, with the list's id; it restates no level yet. */
    public TextRun(ListDefinition list, int listId) {
        this(list.document, 0, 21);
        this.list = list;
        this.listId = listId;
    }

    /** A text run (type 21) of the given text, with no formatting of its own yet. */
    public TextRun(DocumentPart document, String text) {
        this(document, 0, 21);
        this.text = text;
    }

    /** A text run of the given text with a copy of runFormat (a ConfigValues table) as its formatting. */
    public TextRun(DocumentPart document, String text, ConfigSource runFormat) {
        this(document, text);
        ConfigSource copy = runFormat.duplicate();
        if (copy instanceof ConfigValues) {
            this.runFormat = (ConfigValues) copy;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getNodeType() {
        // Type 21 is how type checks elsewhere recognise a text run (findChild(21), kind 21).
        return 21;
    }

    @Override
    public boolean accept(NodeVisitor nodeVisitor) {
        return DocNode.shouldContinue(nodeVisitor.visitTextRun(this));
    }

    /** The levels a list override restates (LayoutSettings), in level order. */
    public static final class LevelOverrides extends java.util.ArrayList<LayoutSettings> {
        public int getCount() {
            return size();
        }
    }

    /** For a list override: the id of the list it overrides, the list, and its restated levels. */
    public int listId;
    public ListDefinition list;
    public final LevelOverrides levels = new LevelOverrides();

    public ListDefinition getList() {
        return list;
    }

    /** The run's text. */
    public String text = "";

    @Override
    public String getText() {
        return text;
    }
    /** The run's own character formatting (font name, size, bold, italic ...). */
    public ConfigValues runFormat = new ConfigValues();

    /** The run's own character formatting (the same as runFormat). */
    public ConfigValues getRunProperties() {
        return runFormat;
    }

    /** The run's font: a view of its character formatting in its document. */
    public FontSettings getFont() {
        return new FontSettings(runFormat, document);
    }
}
