package app.document;

import app.core.SourceLocation;
import app.core.StyleCollection;
import java.util.ArrayList;

/**
 * The document that owns a node tree: its fonts, its lists and where warnings go.
 */
public abstract class HostWindow extends DocumentPart {
    public FontSettings fontSettings;
    /** Receives warnings such as font substitutions; null to drop them. */
    public WarningCallback warningCallback;
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    public ListIndex listIndex = new ListIndex();
    public FontResolver runOwner;
    /** The document's content model, holding its list table. */
    public DocumentModel model = new DocumentModel();
    /** The list definitions read into the document. */
    public ListCollection lists = new ListCollection();
    /** The document's styles: the same collection as the content model's. */
    public StyleCollection styles = model.styles;
    /** The theme's format scheme that theme fonts and colors resolve against; may be null. */
    public FormatScheme formatScheme;
    /** The document's outline numbering state, created when a level is first set. */
    public OutlineState outlineState;
    /** The document settings; a document being read may not have them yet. */
    public DocumentSettings settings;

    protected HostWindow() {
        super(null);
    }

    public DocumentSettings getSettings() {
        return settings;
    }

    public FontSettings getFontSettings() {
        return fontSettings;
    }

    /** The font resolver for runs of this document, created on first use. */
    public FontResolver getRunOwner() {
        if (runOwner == null) {
            runOwner = new FontResolver(this);
        }
        return runOwner;
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitRowV(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitRowW(this);
    }

    /** Makes bar code images for bar code fields; the application sets one, or none. */
    public interface BarCodeSource {
    }

    /** Where the document was loaded from, or null for a new document. */
    public SourceLocation location;
    /** The document's built-in properties (title, author, template name ...). */
    public DocumentProperties properties = new DocumentProperties();
    /** Whether an ePub of the document gets a publication date, the time it is saved. */
    public boolean hasPublicationDate;
    /** The name of the template attached to the document, or null when none is attached. */
    public String attachedTemplate;
    /** The bar code image maker for bar code fields, or null when none is set. */
    public BarCodeSource barCodeSource;

    /** The document's mail merge settings, made when first asked for. */
    public MailMergeOptions mailMergeSettings;

    public MailMergeOptions getMailMergeSettings() {
        if (mailMergeSettings == null) {
            mailMergeSettings = new MailMergeOptions(this);
        }
        return mailMergeSettings;
    }

    /** The document part the window's node tree belongs to, or null before one is made. */
    public DocumentPart getDocument() {
        return part;
    }

    public String getAttachedTemplate() {
        return attachedTemplate;
    }

    public BarCodeSource getBarCodeGenerator() {
        return barCodeSource;
    }

    /** Runs query over the document's nodes in document order, until it finds what it searches. */
    public void execute(FieldQuery query) {
        for (Node3 node = firstNode; node != null; node = node.getNextNode()) {
            if (query.visit(node)) {
                return;
            }
        }
    }
}
