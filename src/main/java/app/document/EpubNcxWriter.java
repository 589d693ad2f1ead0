/*
 * Base class for an indenting XML writer that produces an EPUB NCX file. It owns the FileOutput it
 * writes to and keeps the title and the export context, whose document and first source extension
 * supply the language. Subclasses write the content with the element helpers.
 */
package app.document;

import java.util.Objects;

public abstract class EpubNcxWriter extends app.core.IndentingXmlWriter
{
    public FileOutput entry;

    public final HostWindow getDocument()
    {
        return this.context.document;
    }

    public String documentName;

    public ExportContext context;

    public static app.core.Encoding defaultOptions = new app.core.DefaultOptions(false);

    /**
     * Writes one rootTag element whose idAttr attribute is set to scheme and whose text is value;
     * nothing is written when value has no text.
     */
    public final void writeDcElement(final String rootTag, final String idAttr, final String scheme, final String value)
    {
        if (!app.core.PatternUtils.hasText(value)) 
        {
            return;
        };
        this.startElement(rootTag);
        this.writeAttribute(idAttr, scheme);
        this.writeText(value);
        this.endElement(false);
    }

    public final void writeMetaElement(final String name, final String content)
    {
        this.startElement("meta");
        this.writeAttribute("name", name);
        this.writeAttribute("content", content);
        this.endElement(false);
    }

    /**
     * Uses the locale of the first source extension when it maps to a non-empty tag; with no
     * extensions or an empty tag it falls back to en-US.
     */
    public final String getLanguage()
    {
        final Extension field0 = this.context.source.extensions.isEmpty() ? null : this.context.source.extensions.get(0);
        if (field0 != null) 
        {
            final String lang = LanguageTags.fromLocaleId(field0.getFormat().getLocaleId());
            if (app.core.PatternUtils.hasText(lang)) 
            {
                return lang;
            };
        };
        return "en-US";
    }

    public EpubNcxWriter(final String output, final String title, final ExportContext book)
    {
        // Wraps the path in a FileOutput and checks the context's document before delegating.
        this(new FileOutput(output), title, requireDocument(book));
    }

    private EpubNcxWriter(final FileOutput ncxDocument, final String title, final ExportContext book)
    {
        super(ncxDocument.stream, EpubNcxWriter.defaultOptions, false);
        this.entry = ncxDocument;
        this.documentName = title;
        this.context = book;
    }

    // The context must already carry its document before the writer is set up.
    private static ExportContext requireDocument(final ExportContext book)
    {
        Objects.requireNonNull(book.document);
        return book;
    }

    /**
     * Example: baseName book gives book.ncx in flat mode and OEBPS/book.ncx otherwise.
     */
    public static String buildNcxPath(final String baseName, final boolean flatMode)
    {
        return app.core.StringUtils.format((flatMode) ? "{0}.ncx" : "OEBPS/{0}.ncx", baseName);
    }

};
