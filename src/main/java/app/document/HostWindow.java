package app.document;

import app.core.SourceLocation;
import app.core.StyleCollection;
import java.util.ArrayList;

/**
 * The document that owns a node tree: its fonts, its lists and where warnings go.
 */
public class HostWindow extends DocumentPart {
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
    /** The styles that are kept out when the document is saved; empty when all are written. */
    public final java.util.HashSet<Extension> styleFilter = new java.util.HashSet<>();
    /** The theme's format scheme that theme fonts and colors resolve against; may be null. */
    public FormatScheme formatScheme;
    /** The document's outline numbering state, created when a level is first set. */
    public OutlineState outlineState;
    /** The document settings; a document being read may not have them yet. */
    public DocumentSettings settings;

    /** The VBA project of a document with macros, or null. */
    public HostExtras extras;
    /** The document events a VBA project handles, as flags (1 new, 2 open, 4 close ...). */
    public int documentEvents;
    /** The custom XML data parts, in order. */
    public ArrayList<CustomXmlPart> customXmlParts = new ArrayList<>();
    /** The keyboard customizations. */
    public ArrayList<Keymap> keymaps = new ArrayList<>();
    /** The allocated commands the keymaps and toolbars run. */
    public ArrayList<AcdEntry> acds = new ArrayList<>();
    /** The attached toolbars (attachedToolbars.bin), or null. */
    public byte[] attachedToolbars;
    /** The glossary document (building blocks), or null. */
    public GlossaryDocument subDocument;
    /** The page background shape, or null. */
    public PictureShape background;

    public boolean hasMacros() {
        return extras != null;
    }

    public boolean hasKeymaps() {
        return !keymaps.isEmpty();
    }

    public boolean hasAcds() {
        return !acds.isEmpty();
    }

    public boolean hasAttachedToolbars() {
        return attachedToolbars != null && attachedToolbars.length != 0;
    }

    /** Whether the document has keyboard, command or toolbar customizations. */
    public boolean hasCustomizations() {
        return hasKeymaps() || hasAcds() || hasAttachedToolbars();
    }

    protected HostWindow() {
        super(null);
    }

    /** Readies the new document for writing (its first section and paragraph). */
    public StartupState startupState;
    /** The layout rules the document follows: the version they come from. */
    public final LayoutOptions layoutOptions = new LayoutOptions();
    /** The settings the document was loaded with, or null for a new document. */
    public Object readerSettings;
    /** The settings the document is saved with, or null until it is saved. */
    public Object writerSettings;

    /**
     * A new document that holds its own node tree; kind 1 is a blank document, readied at once
     * with one section and an empty paragraph.
     */
    /** The folder the document was loaded from, which relative file names of its fields start in; null when unknown. */
    public String baseDirectory;

    public HostWindow(int kind) {
        super(null);
        this.part = this;
        // A new document brings no fonts of its own: names resolve through the substitution rules.
        this.fontSettings = new FontSettings(new FontArray(new app.core.FontSource[0]));
        this.startupState = new StartupState(this);
        if (kind == 1) {
            startupState.prepare();
        }
    }

    /**
     * A document read from source with options (null to detect its format). Plain text is read
     * into paragraphs by a TableRenderer; the library holds no reader for other formats, so
     * those fail with an IllegalStateException. Without leaveOpen the source is closed after.
     */
    public HostWindow(app.core.ByteSource source, ElementSource options, boolean leaveOpen) {
        this(0);
        try {
            int format = options != null && options.loadFormat != 0 ? options.loadFormat
                    : FormatDetector.detect(source).format;
            if (format != FormatDetector.TEXT) {
                throw new IllegalStateException("The library cannot read documents of load format " + format + ".");
            }
            new TableRenderer(source, options, null, this).render();
        } finally {
            if (!leaveOpen) {
                source.close();
            }
        }
    }

    /**
     * Readies the document for writing: it holds its own node tree, and a document without a
     * section that holds a paragraph gets one (as a blank document does).
     */
    public void ensureLoaded() {
        if (part == null) {
            part = this;
        }
        if (startupState == null) {
            startupState = new StartupState(this);
        }
        if (sections.isEmpty() || getFirstSection().findChild(8, 0, true) == null) {
            startupState.prepare();
        }
    }

    /** The section at index, or null when there is none. */
    public Section getSection(int index) {
        return index >= 0 && index < sections.size() ? sections.get(index) : null;
    }

    /**
     * The document's text: the text of its sections in order. Option 70 is the plain text of
     * the content, with each paragraph ended by a paragraph break.
     */
    public String getString(int options) {
        StringBuilder sb = new StringBuilder();
        for (Section section : sections) {
            sb.append(section.getText());
        }
        return sb.toString();
    }

    /** The options the document's fields are exported with (ExportWrapper.wrap); null for the wrapper's own. */
    public app.core.WrapperOptions fieldFormat;
    /**
     * The exporter that writes the document while it is saved, asked first for the paragraph
     * of a field (BaseExporter.getOrCreateStyle); null when none does.
     */
    public BaseExporter exporter;

    /** The document's fields in document order, each made from its start; with readCode its code is read too. */
    public FieldTracker getFields(boolean readCode) {
        FieldTracker fields = new FieldTracker(this);
        for (DocNode node : Bookmark.nodesOf(this)) {
            if (node instanceof FieldStart) {
                PositionRef field = ((FieldStart) node).createRenderer();
                if (readCode) {
                    field.parseSource();
                }
                fields.addField(field);
            }
        }
        return fields;
    }

    /** The key the fields an export writes are selected against (KeyIndex.select): the number of fields. */
    public int getSelectionKey() {
        return getFields(false).fields.size();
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
    /** The OOXML compliance the document was loaded with: 0 ECMA-376, 1 ISO transitional, 2 ISO strict. */
    public int compliance;
    /** The task panes of the document's web extensions (add-ins). */
    public ItemList<TaskPane> taskPanes = new ItemList<>();
    /** The document's custom properties, written to docProps/custom.xml. */
    public ArrayList<DocumentProperty> customProperties = new ArrayList<>();
    /** The package parts kept from the loaded package that are written back as they are. */
    public ArrayList<CustomPart> customParts = new ArrayList<>();

    public ArrayList<DocumentProperty> getCustomProperties() {
        return customProperties;
    }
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
        for (DocNode node = firstNode; node != null; node = node.getNextNode()) {
            if (query.visit(node)) {
                return;
            }
        }
    }
}
