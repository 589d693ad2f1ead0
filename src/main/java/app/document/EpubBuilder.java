/*
 * Builds an ePub 2 package from a document. save first runs a PageWriter over a copy of the save
 * options, which produces the XHTML pages, their resources and the table-of-contents entries. It
 * then adds an optional cover image and cover page, and writes every collected item under OEBPS in
 * the zip. Next come three XML documents in order: container.xml, the .opf package listing
 * manifest and spine, and the .ncx navigation map. The mimetype entry is written last.
 */
package app.document;

import app.core.BufferedByteSource;
import app.core.DateValue;
import app.core.DefaultOptions;
import app.core.Encoding;
import app.core.EntryMap;
import app.core.FieldContext;
import app.core.FileNameUtils;
import app.core.ImageDetector;
import app.core.ImageFormat;
import app.core.IndentingXmlWriter;
import app.core.ListSet;
import app.core.ListUtils;
import app.core.ImageFormats;
import app.core.PatternUtils;
import app.core.Regex;
import app.core.NameCollection;
import app.core.StringUtils;
import app.core.UuidGenerator;
import java.util.ArrayList;

/**
 * Exports a document to ePub format. This implementation generates an ePub 2 document.
 */
public final class EpubBuilder implements DocumentSaver {


    /**
     * Cleaned-up base name used for the .opf file, the single-page .html file and the ncx path.
     */
    public String documentName;
    public FieldContext container;
    public ArrayList<TocEntry> tocEntries;
    /**
     * Every file placed under OEBPS, in the order added: cover image, cover page, writer output,
     * then the single page.
     */
    public ArrayList<ManifestItem> manifestItems = new ArrayList<ManifestItem>();
    /**
     * Pages in reading order. The cover page, when present, is added before the writer's pages.
     */
    public ArrayList<ManifestItem> spineItems = new ArrayList<ManifestItem>();
    /**
     * Non-page items keyed by their path. Its values go to the package writer as resources.
     */
    public ListSet<ManifestItem> resources = new ListSet<ManifestItem>(true);
    public boolean hasCover;
    /**
     * A "urn:uuid:" value shared by the .opf identifier and the ncx dtb:uid, so both describe the
     * same book.
     */
    public String uniqueId;
    public SaveOptions options;
    public SaveContext context;

    @Override
    public final SaveResult save(SaveContext context) {
        this.context = context;
        context.begin();
        container = new FieldContext(2);
        uniqueId = "urn:uuid:" + UuidGenerator.generate();
        // Example: a title of "My Book: Vol 1!" loses every character outside letters, digits,
        // '-', '_' and space, giving "My Book Vol 1". An empty result falls back to the source
        // file's base name, then to "document".
        String docName = NAME_FILTER.
                replaceAll(StringUtils.sanitize(context.document.properties.getTitle()), "");
        docName = PatternUtils.hasText(docName) ? docName :
                  (PatternUtils.hasText(context.sourcePath) ? FileNameUtils.baseName(context.sourcePath) : "document");
        documentName = docName;


        // The ePub-specific settings below are applied to the result of copy() rather than to
        // context.options.
        options = ((SaveOptions) context.options).copy();
        options.enableExport = true;
        options.inlineImages = true;
        options.mediaType = "application/xhtml+xml";
        options.keepStructure = true;
        options.writeHeader = true;
        options.exportPages = false;

        // An encoding whose code page matches none of the three presets is replaced with
        // DefaultOptions(false).
        if (options.encoding.info.codePage != Encoding.presetOne().info.codePage && options.encoding.info.codePage != Encoding.presetTwo().info.codePage &&
                options.encoding.info.codePage != Encoding.presetThree().info.codePage) {
            options.encoding = new DefaultOptions(false);
        }

        // With export mode 0 the content of a single page is collected in one buffer.
        BufferedByteSource controlledStream = null;
        if (options.exportMode == 0) {
            controlledStream = new BufferedByteSource(0);
        }

        // The collector must get its writer before run, because the writer is only assigned
        // afterwards.
        TocCollector tocBuilder = new TocCollector(options.pageWidth);

        ListenerRegistry registry = new ListenerRegistry(2, null);
        PageWriter wpdpMgr = new PageWriter(context.document, controlledStream,
                null, options, context, registry, tocBuilder);
        tocBuilder.writer = wpdpMgr;

        // Running the writer fills registry.resources, the collector's entries and, in export mode
        // 0, the single-page buffer. Everything after this depends on that output.
        wpdpMgr.run();
        byte[] cover =
                (byte[]) context.document.properties.getProperty("Thumbnail").getValue();
        hasCover = ImageDetector.isImage(cover);
        if (hasCover) {
            int format = ImageFormat.detectFormat(cover);
            // Format 0 means there is no image data.
            if (format == 0) {
                throw new IllegalStateException("Thumbnail data is in unknown format.");
            }

            // Only formats 6, 10 and 5 are accepted; any other detected format throws.
            switch (format) {
                case 6:
                case 10:
                case 5:
                    break;
                default:
                    throw new UnsupportedOperationException("Only Gif, Jpeg and Png thumbnails are supported for ePub.");
            }

            // Save cover image and create a xhtml page that displays it.
            String ext = ImageFormats.extension(format);
            // The cover page is also stored in cover/, so the image's src can be the bare file
            // name.
            String coverName = PathUtils.combine("cover-image.", ext);
            String coverPath = PathUtils.combine("cover/", coverName);
            String mediaType = PathUtils.combine("image/", ext);

            SavedResource resource = new SavedResource(null, mediaType, coverPath, cover, 0, (long) cover.length);
            ListUtils.add(manifestItems, resource);
            resources.put(coverPath, resource);
            BufferedByteSource coverXhtml = new BufferedByteSource(0);
            try {
                HtmlWriter coverPageMgr = new HtmlWriter(coverXhtml, options);

                coverPageMgr.startDocument("html");

                coverPageMgr.startElement("head", 0);
                coverPageMgr.startElement("title", 0);
                coverPageMgr.xml.writeText("Cover");
                coverPageMgr.endElement();

                coverPageMgr.startElement("style", 0);
                coverPageMgr.xml.
                        writeAttributeText("type", "text/css");
                coverPageMgr.xml.writeText("body { text-align: center; " +
                                           "padding:0pt; margin: 0pt; }");
                coverPageMgr.endElement();
                coverPageMgr.endElement();

                coverPageMgr.startElement("body", 0);
                coverPageMgr.startElement("img", 1);
                coverPageMgr.xml.writeAttributeText("src", coverName);
                coverPageMgr.xml.writeAttributeText("alt", "Cover Image");
                coverPageMgr.xml.writeAttributeText("style", "height: 100%");
                coverPageMgr.endElement();
                coverPageMgr.endElement();

                coverPageMgr.finish();

                SavedResource page = new SavedResource(options.encoding, options.mediaType, "cover/cover-page.html", coverXhtml);
                ListUtils.add(manifestItems, page);
                ListUtils.add(spineItems, page);
            } finally {
                // The buffer is closed even if writing the cover page throws.
                coverXhtml.close();
            }
        }

        // Writer output is sorted by media type: XHTML pages join the spine, everything else is
        // keyed by name as a resource. All items join the manifest.
        for (ManifestItem item : (ArrayList<ManifestItem>) (ArrayList) registry.resources) {
            // XHTML pages go to the spine, everything else is a resource.
            ListUtils.add(manifestItems, item);
            if ("application/xhtml+xml".equals(item.mediaType)) {
                ListUtils.add(spineItems, item);
            } else {
                resources.put(item.name, item);
            }
        }

        if (controlledStream != null) {
            // If export to one page is allowed add that page as well.
            SavedResource page = new SavedResource(options.encoding, options.mediaType, StringUtils.format("{0}.html", documentName), controlledStream);
            ListUtils.add(manifestItems, page);
            ListUtils.add(spineItems, page);
        }
        tocEntries = tocBuilder.tocEntries;

        // Create files in correct directories.
        for (ManifestItem item : manifestItems) {
            // Each manifest item becomes a zip entry under "OEBPS/" plus its name. The true flag
            // passed to insert applies on a repeated path.
            ZipFileEntry file =
                    new ZipFileEntry("OEBPS/" + item.name,
                                     item.getContent());
            ((EntryMap) ((ZipArchive) container.archive).entries).insert(file.path, file, true);
        }

        // Write the container document.
        ContainerWriter containerXmlMgr = new ContainerWriter(documentName, context);
        containerXmlMgr.writeDeclaration();
        containerXmlMgr.startElement("container");
        containerXmlMgr.writeAttributeText("xmlns", "urn:oasis:names:tc:opendocument:xmlns:container");
        containerXmlMgr.writeAttributeText("version", "1.0");
        containerXmlMgr.startElement("rootfiles");
        containerXmlMgr.startElement("rootfile");
        // This path must match where the package document is read from, OEBPS/<documentName>.opf.
        containerXmlMgr.writeAttributeText("full-path", StringUtils.format("OEBPS/{0}.opf",
                                                                         containerXmlMgr.documentName));
        containerXmlMgr.writeAttributeText("media-type",
                                           "application/oebps-package+xml");
        containerXmlMgr.endElement(false);
        containerXmlMgr.endElement(true);
        containerXmlMgr.finish();
        ((ZipArchive) container.archive).writeEntry(containerXmlMgr.
                entry);

        // Write the package document.
        OpfPackage contentsXmlMgr = new OpfPackage(documentName, context,
                                                   spineItems, resources.values(), hasCover, uniqueId);
        contentsXmlMgr.writeDeclaration();
        contentsXmlMgr.startElement("package");
        contentsXmlMgr.writeAttributeText("xmlns", "http://www.idpf.org/2007/opf");
        contentsXmlMgr.writeAttributeText("version", "2.0");
        contentsXmlMgr.writeAttributeText("unique-identifier", "uid");

        // Write document metadata.
        contentsXmlMgr.startElement("metadata");
        contentsXmlMgr.writeAttributeText("xmlns:opf", "http://www.idpf.org/2007/opf");
        contentsXmlMgr.writeAttributeText("xmlns:dc", "http://purl.org/dc/elements/1.1/");
        String title = contentsXmlMgr.context.document.properties.getTitle();
        contentsXmlMgr.writeElement("dc:title",
                                    !PatternUtils.hasText(title) ? "Untitled" : title);
        // Each author separated by ';' becomes its own dc:creator with the author role.
        for (String a : StringUtils.split(
                contentsXmlMgr.context.document.properties.getAuthor(), ';')) {
            contentsXmlMgr.writeDcElement("dc:creator", "opf:role", "aut",
                                          StringUtils.sanitize(a));
        }
        contentsXmlMgr.writeElement("dc:publisher",
                                    contentsXmlMgr.context.document.properties.getCompany());
        contentsXmlMgr.writeDcElement("dc:date", "opf:event", "creation",
                                      contentsXmlMgr.context.document.properties.getCreatedDate().format("yyyy-MM-dd"));
        contentsXmlMgr.writeDcElement("dc:date", "opf:event", "modification",
                                      contentsXmlMgr.context.document.properties.getModifiedDate().format("yyyy-MM-dd"));
        // The publication date is the moment of saving, not a stored property, and is written only
        // when the flag is set.
        if (contentsXmlMgr.getDocument().hasPublicationDate) {
            DateValue pubDate = DateValue.now().toLocal();
            contentsXmlMgr.writeDcElement("dc:date", "opf:event", "publication", pubDate.format("yyyy-MM-dd"));
        }

        contentsXmlMgr.writeElement("dc:subject",
                                    contentsXmlMgr.context.document.properties.getKeywords());

        contentsXmlMgr.writeElement("dc:description",
                                    contentsXmlMgr.context.document.properties.getComments());
        // The id "uid" must equal the unique-identifier attribute written on the package element.
        contentsXmlMgr.writeDcElement("dc:identifier", "id", "uid", contentsXmlMgr.uniqueId);
        contentsXmlMgr.writeElement("dc:language", contentsXmlMgr.getLanguage());
        contentsXmlMgr.writeDcElement("dc:contributor", "opf:role", "bkp",
                                      "Aspose.Words for Android via Java 22.6.0");
        contentsXmlMgr.writeMetaElement("generator",
                                        "Aspose.Words for Android via Java 22.6.0");
        contentsXmlMgr.endElement(true);

        // Generate ids and file names that we use in the rest of the opf document.
        {
            // "ncx" is registered first, alongside every page and resource name. The deduplicated
            // result is used by mapId to give each manifest item the id the spine refers to.
            NameCollection<String> names = new NameCollection<String>();
            names.add("ncx");
            for (ManifestItem r : contentsXmlMgr.pageItems) {
                names.add((r.name));
            }
            for (ManifestItem r : contentsXmlMgr.resourceItems) {
                names.add((r.name));
            }

            contentsXmlMgr.idRemap = IndentingXmlWriter.deduplicateNames(names);
        }

        // Write the manifest contains all files constituting the ePub.
        contentsXmlMgr.startElement("manifest");
        contentsXmlMgr.writeItem("ncx", EpubNcxWriter.buildNcxPath(contentsXmlMgr.documentName, true), "application/x-dtbncx+xml");
        for (ManifestItem item : contentsXmlMgr.pageItems) {
            contentsXmlMgr.writeItem((item.name), item.name, item.mediaType);
        }
        for (ManifestItem item : contentsXmlMgr.resourceItems) {
            contentsXmlMgr.writeItem((item.name), item.name, item.mediaType);
        }
        contentsXmlMgr.endElement(true);

        // Write the spine this is the list of content items that will be
        // presented to user in the ePub reader in the sequential order.
        contentsXmlMgr.startElement("spine");
        // The spine points at the ncx item through its mapped id, and each itemref uses the same
        // mapping as the manifest.
        contentsXmlMgr.writeAttributeText("toc", contentsXmlMgr.mapId("ncx"));
        for (ManifestItem item : contentsXmlMgr.pageItems) {
            contentsXmlMgr.startElement("itemref");
            contentsXmlMgr.writeAttributeText("idref",
                                              contentsXmlMgr.mapId((item.name)));
            contentsXmlMgr.endElement(false);
        }
        contentsXmlMgr.endElement(true);

        // If available add a reference to guide element.
        if (contentsXmlMgr.includeNav) {
            contentsXmlMgr.startElement("guide");

            // Write pointer to the cover page if available.
            if (contentsXmlMgr.writeGuideEntry("reference", "href", "cover/cover-page.html",
                                               "type", "cover", "title", "Cover"))
            {
                contentsXmlMgr.endElement(false);
            }
            contentsXmlMgr.endElement(true);
        }
        contentsXmlMgr.finish();
        ((ZipArchive) container.archive).writeEntry(contentsXmlMgr.
                entry);

        // Write the NCX table of contents.
        NcxWriter tocXmlMgr =
                new NcxWriter(documentName, context, tocEntries, uniqueId);
        tocXmlMgr.writeDeclaration();

        tocXmlMgr.
                writeDtd("ncx", "-//NISO//DTD ncx 2005-1//EN",
                         "http://www.daisy.org/z3986/2005/ncx-2005-1.dtd");
        tocXmlMgr.startElement("ncx");
        tocXmlMgr.writeAttributeText("xmlns",
                                     "http://www.daisy.org/z3986/2005/ncx/");
        tocXmlMgr.writeAttributeText("version", "2005-1");
        tocXmlMgr.writeAttributeText("xml:lang", tocXmlMgr.getLanguage());
        tocXmlMgr.startElement("head");
        tocXmlMgr.writeMetaElement("dtb:uid", tocXmlMgr.identifier);
        tocXmlMgr.writeMetaElement("dtb:depth", "1");
        tocXmlMgr.writeMetaElement("dtb:generator",
                                   "Aspose.Words for Android via Java 22.6.0");
        tocXmlMgr.writeMetaElement("dtb:totalPageCount", "0");
        tocXmlMgr.writeMetaElement("dtb:maxPageNumber", "0");
        tocXmlMgr.endElement(false);
        String docTitle = tocXmlMgr.context.document.properties.getTitle();
        tocXmlMgr.writeTitledElement("docTitle",
                                     PatternUtils.hasText(docTitle) ? docTitle : "Untitled");
        tocXmlMgr.writeTitledElement("docAuthor",
                                     tocXmlMgr.context.document.properties.getAuthor());
        // Fallback target for TOC entries that carry no href of their own.
        tocXmlMgr.htmlFileName =
                StringUtils.format("{0}.html", tocXmlMgr.documentName);
        tocXmlMgr.startElement("navMap");
        // Build the navigation map from the collected toc entries.
        int level;
        int maxLevel = 0;
        int order = 1;
        if (tocXmlMgr.tocEntries != null) {
            tocXmlMgr.tocEntries.size();
        }
        for (TocEntry entry : tocXmlMgr.tocEntries) {
            String href = entry.href;
            if (href == null) {
                href = tocXmlMgr.htmlFileName;
            }
            String src = href;
            if (entry.fragment != null) {
                src = android.support.v4.media.PairBuilder.a(href, "#").append(entry.fragment).toString();
            }

            // Filler points reuse the current order number, because order is only incremented for
            // real entries.
            for (level = maxLevel + 1; level < entry.level; level++) {
                // If needed add empty entries to preserve the required nesting level.
                tocXmlMgr.writeNavPoint(order, "***", src);
            }

            // Closes the open points at this level and deeper. An entry at the same level as the
            // previous one closes its sibling first.
            for (; maxLevel >= entry.level; maxLevel--) {
                tocXmlMgr.endElement(false);
            }

            String title2 = entry.label;
            if (title2 == null) {
                // Entries without a label are titled with the base name of their target file.
                title2 = FileNameUtils.baseName(href);
            }
            tocXmlMgr.writeNavPoint(order++, title2, src);
            maxLevel = entry.level;
        }

        for (level = maxLevel; level > 0; level--) {
            tocXmlMgr.endElement(false);
        }
        tocXmlMgr.endElement(false);
        tocXmlMgr.finish();
        ((ZipArchive) container.archive).writeEntry(tocXmlMgr.entry);

        // The zip is finished by writing the ePub media type to the output path.
        container.writeMimeType(context.outputPath,
                                "application/epub+zip", null);
        return new SaveResult("application/epub+zip", 1);
    }

    /**
     * Matches runs of characters outside letters, digits, '-', '_' and space; replacing them with
     * "" deletes them.
     */
    public static Regex NAME_FILTER = new Regex("[^-_a-zA-Z0-9 ]*", 0);

}
