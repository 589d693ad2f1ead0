package app.document;

import app.core.ListItem;
import app.core.TextReader;
import app.core.Token;
import java.util.ArrayList;

/**
 * Holds a shared helper object (such as the font matcher) behind a lock; the value is read and
 * replaced only while holding lock. The same class also splits plain text into line tokens and
 * paragraph runs (the TextReader constructor), and carries the paragraph indents a format
 * builder collects (the ParagraphFormat constructor). The constructor used decides which members
 * apply.
 */
public class Tokenizer {
    public final Object lock = new Object();
    public Object value;

    /** Plain text role: the lines read, the source of fonts and the runs built so far. */
    public TextReader reader;
    public TextLoadOptions fontSource;
    /** The runs addToken builds, an ArrayList of Run set by the caller. */
    public Object runs;
    /** Text left after a form feed, read as the next line. */
    public String pendingLine;

    /** Paragraph role: the format and the document model the indents belong to, in points. */
    public ParagraphFormat format;
    public DocumentModel model;
    public double leftIndent;
    public double rightIndent;
    public double firstLineIndent;

    /** The context the helper works in, such as the document lookup of a paragraph's helper. */
    public Object context;

    /**
     * Pending role: the nodes a walk holds back until the next block starts (bookmark and comment
     * range marks met between blocks), and the visitor flush hands them to.
     */
    public final ArrayList<Object> pendingNodes = new ArrayList<>();
    public NodeVisitor pendingTarget;

    /** Hands the held nodes, in the order they were met, to pendingTarget (when set) and forgets them. */
    public void flush() {
        ArrayList<Object> nodes = new ArrayList<>(pendingNodes);
        pendingNodes.clear();
        if (pendingTarget != null) {
            for (Object node : nodes) {
                ((DocNode) node).accept(pendingTarget);
            }
        }
    }

    public Tokenizer(Object value) {
        this.value = value;
    }

    public Tokenizer(TextReader reader, TextLoadOptions fontSource) {
        this.reader = reader;
        this.fontSource = fontSource;
    }

    public Tokenizer(ParagraphFormat format, DocumentModel model) {
        this.format = format;
        this.model = model;
    }

    /** Whether the paragraph runs right to left. */
    public boolean rightToLeft;

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    /** The paragraph attributes of the format, read by key; null without a format. */
    public AttributeStore getPropertyStore() {
        return format != null ? format.attributes : null;
    }

    public double getLeftIndent() {
        return leftIndent;
    }

    public void setLeftIndent(double value) {
        this.leftIndent = value;
    }

    public double getRightIndent() {
        return rightIndent;
    }

    public double getFirstLineIndent() {
        return firstLineIndent;
    }

    public void setFirstLineIndent(double value) {
        this.firstLineIndent = value;
    }

    /**
     * Reads the next line and classifies it: END at the end of the text, PAGE_BREAK for a form
     * feed (the text after it is read next), BLANK for a line of white space, LIST_ITEM for a
     * line starting with a bullet ("*", "-", "+", "\u2022") or a number ("1." or "1)") and a
     * space, TEXT otherwise. The indent counts leading spaces, a tab as four.
     */
    public Token nextToken(LayoutContext context) {
        String line = pendingLine != null ? pendingLine : reader.readLine();
        pendingLine = null;
        if (line == null) {
            return new Token(Token.END, "", 0, null, false);
        }
        int feed = line.indexOf('\f');
        if (feed >= 0) {
            pendingLine = line.substring(feed + 1);
            if (pendingLine.isEmpty()) {
                pendingLine = null;
            }
            return new Token(Token.PAGE_BREAK, line.substring(0, feed), 0, null, false);
        }
        int indent = 0;
        int i = 0;
        while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
            indent += line.charAt(i) == '\t' ? 4 : 1;
            i++;
        }
        if (i == line.length()) {
            return new Token(Token.BLANK, "", 0, null, false);
        }
        String rest = line.substring(i);
        char first = rest.charAt(0);
        if ((first == '*' || first == '-' || first == '+' || first == '\u2022') && rest.length() > 1 && rest.charAt(1) == ' ') {
            return new Token(Token.LIST_ITEM, rest.substring(2).trim(), indent, rest.substring(0, 1), false);
        }
        int digits = 0;
        while (digits < rest.length() && digits < 9 && Character.isDigit(rest.charAt(digits))) {
            digits++;
        }
        if (digits > 0 && digits + 1 < rest.length() && (rest.charAt(digits) == '.' || rest.charAt(digits) == ')') && rest.charAt(digits + 1) == ' ') {
            return new Token(Token.LIST_ITEM, rest.substring(digits + 2).trim(), indent, rest.substring(0, digits + 1), true);
        }
        return new Token(Token.TEXT, rest, indent, null, false);
    }

    /**
     * Adds a token to runs. Text and blank lines become runs of their own; a list item becomes a
     * run whose ListItem continues the list of the run before it when that run is an item of the
     * same kind; a page break adds its text as a run (if any) and marks the last run breakAfter.
     */
    @SuppressWarnings("unchecked")
    public void addToken(Token token) {
        ArrayList<Run> list = (ArrayList<Run>) runs;
        Run last = list.isEmpty() ? null : list.get(list.size() - 1);
        switch (token.type) {
        case Token.TEXT:
            list.add(new Run(token.text, token.indent));
            break;
        case Token.BLANK:
            list.add(new Run("", 0));
            break;
        case Token.LIST_ITEM: {
            Run run = new Run(token.text, token.indent);
            ListItem item = new ListItem();
            item.marker = token.marker;
            item.level = token.indent;
            SpanData format = new SpanData(token.ordered, token.ordered ? token.marker.substring(token.marker.length() - 1) : token.marker);
            if (last != null && last.listItem != null && ((SpanData) last.listItem.format).ordered == token.ordered) {
                item.previous = last;
                item.format = last.listItem.format;
                // Deeper indents go one level down, shallower ones one level up, within 0 to 8.
                int levelIndex = last.listItem.levelIndex;
                if (token.indent > last.listItem.level) {
                    levelIndex = Math.min(8, levelIndex + 1);
                } else if (token.indent < last.listItem.level) {
                    levelIndex = Math.max(0, levelIndex - 1);
                }
                item.levelIndex = levelIndex;
            } else {
                item.format = format;
            }
            run.listItem = item;
            list.add(run);
            break;
        }
        case Token.PAGE_BREAK:
            if (!token.text.isEmpty() || last == null) {
                last = new Run(token.text, 0);
                list.add(last);
            }
            last.breakAfter = true;
            break;
        default:
            throw new IllegalArgumentException("Unexpected token type " + token.type);
        }
    }

    /** A further setting of the helper, such as the tab leader of a tab helper. */
    public Object detail;

    /** A helper bound to value, context and a further setting. */
    public Tokenizer(Object value, Object context, Object detail) {
        this(value, context);
        this.detail = detail;
    }

    /** A helper bound to value (such as a paragraph) within the given context. */
    public Tokenizer(Object value, Object context) {
        this.value = value;
        this.context = context;
    }

    /**
     * Section helper role (SiblingNode.getSectionHelper): the page setup of the section the
     * paragraph (value) stands in; null outside a section.
     */
    public PageSetup getSettings() {
        DocNode section = value instanceof DocNode ? ((DocNode) value).getAncestor(2) : null;
        return section instanceof Section ? ((Section) section).getPageSetup() : null;
    }

    // The OLE object form (the constructor with a ProgID): an embedded or linked OLE object or an
    // ActiveX control that a shape shows.

    /** Whether the object is an ActiveX control. */
    public boolean control;
    public String progId;
    /** Whether the object is embedded (else linked to a source file). */
    public boolean embedded = true;
    /** Whether the object is shown as an icon. */
    public boolean icon;
    /** The linked file and the item in it (such as a sheet range); null for none. */
    public String sourceFullName;
    public String sourceItem;
    /** Whether the link is updated automatically. */
    public boolean autoUpdate;
    /** How a linked object is shown; see OleLinkValues.LINK_TYPE. */
    public int linkType;
    /** The switches of the linked object's field code. */
    public String fieldCodes = "";
    /** The object's storage, or its package; one of them is set for an embedded object. */
    public OleStorage storage;
    public OleState packageState;
    /** Further properties by key, such as 4117 the locked state of a link's field (a Boolean). */
    public final AttributeStore properties = new AttributeStore();
    private OleContentInfo contentInfo;

    /** An OLE object (or, with control set, an ActiveX control) of the ProgID. */
    public Tokenizer(String progId, boolean control) {
        this.progId = progId;
        this.control = control;
    }

    public String getProgId() {
        return progId;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isIcon() {
        return icon;
    }

    public String getSourceFullName() {
        return sourceFullName;
    }

    public String getSourceItem() {
        return sourceItem;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getFieldCodes() {
        return fieldCodes;
    }

    public OleStorage getStorage() {
        return storage;
    }

    public OleState getPackage() {
        return packageState;
    }

    public Object getProperty(int key) {
        return properties.get(key);
    }

    /** The object's content information, with an object id given on first use. */
    public OleContentInfo getContentInfo() {
        if (contentInfo == null) {
            contentInfo = new OleContentInfo("_" + (1000000000 + new java.util.Random().nextInt(1000000000)));
        }
        return contentInfo;
    }
}
