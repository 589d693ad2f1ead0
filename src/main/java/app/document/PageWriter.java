package app.document;

import app.core.BufferedByteSource;
import app.core.FileNameUtils;
import app.core.PatternUtils;
import app.core.StringUtils;

/**
 * Writes a document's content as an HTML (or XHTML) page for an HTML-based save such as ePub:
 * the text of the document, paragraph by paragraph, under its title. With a stream the page goes
 * into it; without one it is saved as a resource through the saving callback (registry). The
 * table of contents collector gets an entry for the page.
 */
public final class PageWriter {
    public final HostWindow document;
    /** Where the single page is written; null to save the page through registry. */
    public final BufferedByteSource stream;
    /** The path of the file being saved, which names a page saved apart; null for a stream. */
    public final String baseFileName;
    public final SaveOptions options;
    public final SaveContext context;
    public final ListenerRegistry registry;
    public final TocCollector toc;
    /** The file name of the page being written; null while writing the single page into stream. */
    public String pageName;

    public PageWriter(HostWindow document, BufferedByteSource stream, String baseFileName, SaveOptions options,
            SaveContext context, ListenerRegistry registry, TocCollector toc) {
        this.document = document;
        this.stream = stream;
        this.baseFileName = baseFileName;
        this.options = options;
        this.context = context;
        this.registry = registry;
        this.toc = toc;
    }

    /** Writes the page, into stream or as a resource of the registry. */
    public void run() {
        if (!options.enableExport) {
            return;
        }
        String[] paragraphs = extractParagraphs();
        String title = document.properties.getTitle();
        if (stream != null) {
            pageName = null;
            writePage(stream, title, paragraphs);
            return;
        }
        String base = PatternUtils.hasText(baseFileName) ? FileNameUtils.baseName(baseFileName) : "document";
        pageName = StringUtils.format("{0}.html", base);
        BufferedByteSource page = new BufferedByteSource(0);
        try {
            writePage(page, title, paragraphs);
            registry.resources.add(new SavedResource(options.encoding, options.mediaType, pageName, page));
        } finally {
            page.close();
        }
    }

    /** The text of the document, one string a paragraph (or line). */
    private String[] extractParagraphs() {
        TextExtractor extractor = new TextExtractor();
        extractor.document = document;
        document.accept(extractor);
        extractor.flushPending();
        String text = extractor.output.toString();
        if (text.isEmpty()) {
            return new String[0];
        }
        return text.split("\r\n|\r|\n");
    }

    private void writePage(BufferedByteSource out, String title, String[] paragraphs) {
        HtmlWriter html = new HtmlWriter(out, options);
        html.startDocument("html");
        html.startElement("head", 0);
        html.startElement("title", 0);
        html.xml.writeText(title);
        html.endElement();
        html.endElement();
        html.startElement("body", 0);
        // The page itself is the entry; its label is the title, or the page's name when untitled.
        toc.add(1, PatternUtils.hasText(title) ? title : null, null);
        for (String paragraph : paragraphs) {
            html.startElement("p", 0);
            html.xml.writeText(paragraph);
            html.endElement();
        }
        html.endElement();
        html.finish();
    }
}
