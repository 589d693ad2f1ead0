package app.document;

import app.core.ByteSource;

/**
 * Builds content in a document part at a current position: setContent picks the node new
 * content goes into (or after), and addPicture inserts a picture there. As a text builder it
 * writes paragraphs at the end of the part's body with the current font, paragraph indents and
 * list settings.
 */
public class Document2 {
    /** Attribute key of a picture shape's image bytes. */
    public static final int IMAGE_BYTES = 1792;

    public final DocumentPart part;
    /** The node new content goes into when it is a container, or after otherwise. */
    public Node3 position;

    /** The run format new text gets (font name, size ...). */
    public final ConfigValues runFormat = new ConfigValues();
    /** The list settings new paragraphs get. */
    public final Paragraph paragraphFormat = new Paragraph();
    /** The indents new paragraphs get (left and first-line, in points). */
    public final Tokenizer indents;
    /** The paragraph text is written into; null until the first text. */
    public ParagraphNode currentParagraph;
    private FontSettings font;

    public Document2(DocumentPart part) {
        this.part = part;
        this.indents = new Tokenizer(new ParagraphFormat(), part instanceof HostWindow ? ((HostWindow) part).model : null);
    }

    /** A builder on the window's document; a window without one gets its own part as document. */
    public Document2(HostWindow host) {
        this(documentOf(host));
    }

    /** A builder on a new, empty document. */
    public Document2() {
        this(new DocumentPart(""));
    }

    private static DocumentPart documentOf(HostWindow host) {
        if (host.getDocument() == null) {
            host.part = host;
        }
        return host.getDocument();
    }

    /** The font new text is written in, a view of runFormat. */
    public FontSettings getRevisionHelper() {
        if (font == null) {
            font = new FontSettings(runFormat, part);
        }
        return font;
    }

    public Paragraph getParagraphFormat() {
        return paragraphFormat;
    }

    /** The indents of new paragraphs. */
    public Tokenizer getDocumentSettings() {
        return indents;
    }

    /**
     * Writes text as a run with the current font into the current paragraph, starting one at the
     * end of the body when there is none; with endParagraph the paragraph is then closed, so the
     * next text starts a new one.
     */
    public void writeText(String text, boolean endParagraph) {
        if (currentParagraph == null) {
            currentParagraph = new ParagraphNode(part);
            Tokenizer format = currentParagraph.getParagraphFormat();
            format.setLeftIndent(indents.getLeftIndent());
            format.setFirstLineIndent(indents.getFirstLineIndent());
            currentParagraph.list = paragraphFormat.list;
            currentParagraph.listLevel = paragraphFormat.listLevel;
            part.getBody().appendChild(currentParagraph);
        }
        TextRun run = new TextRun(part, part.nextId(), 0);
        run.text = text;
        for (int i = 0; i < runFormat.values.count; i++) {
            run.runFormat.set(runFormat.values.keys[i], runFormat.values.values[i]);
        }
        currentParagraph.appendChild(run);
        if (endParagraph) {
            currentParagraph = null;
        }
    }

    /**
     * Starts a new section, even when the current one is empty; the text after it goes there.
     * Kind 2 starts the section on a new page, which is how sections start here.
     */
    public void insertSectionBreakForced(int kind) {
        Section section = new Section(null);
        section.part = part;
        part.sections.add(section);
        currentParagraph = null;
    }

    public void setContent(Node3 node) {
        this.position = node;
    }

    /**
     * Reads the whole image from bytes (from its start) into a new picture shape of this part and
     * inserts it at the current position; with no position the shape is only created.
     */
    public PictureShape addPicture(ByteSource bytes) {
        long length = bytes.length();
        byte[] data = new byte[(int) length];
        bytes.seek(0);
        int offset = 0;
        while (offset < data.length) {
            int n = bytes.read(data, offset, data.length - offset);
            if (n <= 0) {
                break;
            }
            offset += n;
        }
        PictureShape shape = new PictureShape(part);
        shape.part = part;
        shape.host = part;
        shape.attributes.set(IMAGE_BYTES, data);
        if (position instanceof ContainerNode) {
            ((ContainerNode<?>) position).appendChild(shape);
        } else if (position != null && position.parentNode != null) {
            position.parentNode.insertBefore(shape, position.nextSibling);
        }
        return shape;
    }
}
