/*
 * Builds the content of an include field: importDocument works out the file name, opens the file
 * and takes one of three paths, which are XPath text extraction (extractText), a stylesheet
 * transform followed by format detection (loadDetected), or format detection on the raw bytes
 * (loadByFormat). The two loading paths build a HostWindow through loadXml, loadHtml, loadText or
 * the HostWindow constructor and pass it to applyToDocument. applyToDocument copies the whole
 * document, or one bookmark's range, to the field's start while document updates are suspended,
 * then adjusts page setup and a trailing node of type 8. A null source or any exception on the way
 * gives errorResult's FieldErrorResult. NodeCollector gathers bookmark nodes during a bookmark
 * copy and afterwards deletes starts and ends that lack a partner.
 */
package app.document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.core.BufferedByteSource;
import app.core.ByteSource;
import app.core.FactoryHolder;
import app.core.ImportFormatState;
import app.core.NameMap;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.StreamTextWriter;
import app.core.StringUtils;
import app.core.TextReader;
import app.core.WriteException;

/// <summary>
/// Imports a document from a file, or text selected from an XML file, into the location of a field.
/// </summary>
public final class DocumentImporter {
    /**
     * Checks whether the stream's first characters equal targetString, reading the TextReader's
     * buffer fields directly so each loop step consumes one char. An early mismatch or running out
     * of data returns false, and an empty target returns true. The finally block resets the source
     * to position 0 whatever the outcome, so the caller can load the same source from the start.
     */
    public static boolean startsWith(ByteSource r, String targetString) {
        try {
            TextReader reader = new TextReader(r);
            for (int i = 0; i < targetString.length(); i++) {
                char expectedChar = targetString.charAt(i);
                int readChar = -1;
                if (reader.stream == null)
                    throw new IllegalStateException("StreamReader Closed");
                // The buffer is refilled only once it is used up; if fillBuffer returns 0 the data
                // has ended, readChar stays -1, which no char equals, and the check below fails.
                if (reader.charPos != reader.charLength || reader.fillBuffer() != 0)
                    readChar = reader.charBuffer[reader.charPos++];
                if (readChar != expectedChar)
                    return false;
            }
            return true;
        } finally {
            // Rewind the stream so the caller can read it from the start.
            r.setPosition(0L);
        }
    }

    /**
     * importDocument passes the same field object for both parameters.
     */
    public DocumentImporter(IncludeTextField document, IncludeTextField source) {
        this.document = document;
        this.source = source;
    }

    /**
     * The XPath check comes before the stylesheet check, so a field with both set only extracts
     * text.
     */
    public static ShapeProperties importDocument(IncludeTextField document) {
        final DocumentImporter docImporter = new DocumentImporter(document, (IncludeTextField) document);
        String filename = null;

        // The instruction argument under the source key supplies the file name only when its range
        // contains a node of type 22; with no argument, or no such node, source.getFileName() is
        // used.
        final LazyText field = document.getInstruction().getArgument(docImporter.source.getSourceKey());
        if (field != null) {
            boolean fieldHasFilename = false;

            RangeSpec r = field.primary;
            Objects.requireNonNull(r);
            final RangeNodeIterator fieldChars = new RangeNodeIterator(r);
            while (fieldChars.hasNext()) {
                DocNode node = fieldChars.nextNode();
                if (node.getNodeType() == 22) {
                    fieldHasFilename = true;
                    break;
                }
            }

            if (fieldHasFilename) {
                // ensureText fills field.text, which the next step reads; e.g. the text
                // "dir\\x.doc" with its quotes and doubled back-slash becomes dir\x.doc.
                field.ensureText();
                // Strip quotes and unescape back-slashes in the file name.
                filename = StringUtils.trimChar(field.text, '"').replace("\\\\", "\\");
            } else
                filename = docImporter.source.getFileName();
        } else
            filename = docImporter.source.getFileName();

        try {
            // The file is opened relative to the host window's base directory; a null result, or
            // an exception thrown anywhere in this try block including inside the loaders, ends in
            // errorResult with the same file name.
            ByteSource selectedSource = FieldTypes.openSource(filename, document.getEnd().getHostWindow().baseDirectory);
            if (selectedSource == null)
                return docImporter.errorResult(filename);

            ShapeProperties result;
            try {
                if (!StringUtils.isNullOrEmpty(docImporter.source.getXPath())) {
                    // Extract the text from an XML file.
                    result = docImporter.extractText(selectedSource);
                } else if (!StringUtils.isNullOrEmpty(docImporter.source.getStylesheet()))
                    // Transform the source with the given stylesheet.
                    result = docImporter.loadDetected(selectedSource, filename);
                else
                    // Detect the document format from its content and the file extension.
                    result = docImporter.loadByFormat(selectedSource, filename);
            } finally {
                // Closed in finally so the source is released on both success and failure, after
                // the chosen path has built its result.
                selectedSource.close();
            }
            return result;
        } catch (Exception x) {
            // Any failure yields the generic error result.
            return docImporter.errorResult(filename);
        }
    }

    /**
     * The message depends only on whether an XPath is set: with one it names the XML file,
     * otherwise it reports an invalid file name.
     */
    public final ShapeProperties errorResult(String filename) {
        return new FieldErrorResult(document, !StringUtils.isNullOrEmpty(source.getXPath())
                ? StringUtils.format("Error! Word encountered an error while loading the XML file {0}.", filename)
                : "Error! Not a valid filename.");
    }

    /**
     * Recursively writes an XML node as indented paragraphs at 18 units per level, so level 2
     * gives 36. A chain of single children of type 4 is followed downwards. A node with any other
     * children is wrapped between two paragraph breaks, with its children written one level
     * deeper, and a leaf has its normalized value written as text.
     */
    public static void writeNode(DocumentWriter builder, Node node, int level) {
        // Move down to the node that carries the content.
        while (node.hasChildNodes()) {
            // If the only child is of type 4 move there.
            if (node.getChildNodes().getLength() == 1 && FactoryHolder.isNodeType(node.getFirstChild(), 4))
                node = node.getFirstChild();
                // Else we write the contents.
            else {
                Tokenizer leadingSpace = builder.getDocumentSettings();
                leadingSpace.setLeftIndent(18 * level);

                builder.insertParagraph();
                for (int child = 0; child < node.getChildNodes().getLength(); child++) {
                    Node childNode = node.getChildNodes().item(child);
                    // Skip children of type 6.
                    if (FactoryHolder.isNodeType(childNode, 6))
                        continue;

                    writeNode(builder, childNode, level + 1);
                }

                // The indent is set again because the recursive calls leave the settings at their
                // own deeper level.
                leadingSpace = builder.getDocumentSettings();
                leadingSpace.setLeftIndent(18 * level);

                builder.insertParagraph();
                // Returning here means the value-writing code below runs only for nodes reached
                // without children.
                return;
            }
        }

        // Write the node's value at this level's indent.
        builder.getDocumentSettings().setLeftIndent(18 * level);
        builder.writeText(StringUtils.normalize(node.getNodeValue()), true);
    }

    /**
     * The source is transformed into an in-memory buffer, and the format is detected on the
     * transformed bytes rather than on the original file. The buffer stays open until
     * applyToDocument has finished and is closed in finally.
     */
    public final ShapeProperties loadDetected(ByteSource src, String filename) throws WriteException, ParserConfigurationException, TransformerException {
        BufferedByteSource buffer = new BufferedByteSource(0);
        try {
            HostWindow doc = null;
            ByteSource aux = null;
            try {
                // Failures opening the stylesheet are swallowed, so transform is then called with
                // aux still null.
                aux = FieldTypes.openSource(source.getStylesheet(), document.getEnd().getHostWindow().baseDirectory);
            } catch (Exception ignored) {
            }

            FactoryHolder.transform(src, aux, buffer);

            // Codes 65, 50 and 62 go to loadXml, loadHtml and loadText. Code 255 leaves doc null,
            // which applyToDocument turns into a FieldErrorResult, and any other code goes to the
            // HostWindow constructor without load options.
            int format = FormatDetector.detect(buffer).format;
            switch (format) {
                case 65:
                    doc = loadXml(buffer);
                    break;
                case 50:
                    doc = loadHtml(buffer);
                    break;
                case 62:
                    doc = loadText(buffer);
                    break;
                case 255:
                    break;
                default:
                    doc = new HostWindow(buffer, null, false);
                    break;
            }

            return applyToDocument(doc, filename);
        } finally {
            buffer.close();
        }
    }

    /**
     * The detected format of the raw source picks the loader, refined by the field's lower-cased
     * file extension; a detected 255 skips loading, so applyToDocument returns its error.
     */
    public final ShapeProperties loadByFormat(ByteSource src, String filename) throws WriteException, ParserConfigurationException {
        int formatType = FormatDetector.detect(src).format;

        HostWindow doc = null;
        if (formatType != 255) {
            String filenameExt = source.getFileExtension();
            if (filenameExt != null)
                filenameExt = filenameExt.toLowerCase();

            switch (formatType) {
                case 65:
                    // startsWith runs only when there is no extension, and it rewinds src, so the
                    // chosen loader reads from the start. E.g. content starting "<?xml" with no
                    // extension loads as XML, while the same content with an "html" extension
                    // loads as HTML.
                    if (StringUtils.isNullOrEmpty(filenameExt) && !startsWith(src, "<?xml"))
                        doc = loadText(src);
                    else if ("html".equals(filenameExt))
                        doc = loadHtml(src);
                    else
                        doc = loadXml(src);
                    break;
                case 50:
                    // An "xml" extension loads as XML unless the content begins with "<!doctype",
                    // compared character for character; any other extension loads as HTML.
                    if ("xml".equals(filenameExt) && !startsWith(src, "<!doctype"))
                        doc = loadXml(src);
                    else
                        doc = loadHtml(src);
                    break;
                case 62:
                    // Text with an "html" extension is wrapped into an html element and loaded as HTML.
                    if ("html".equals(filenameExt)) {
                        // The whole text is read first so the wrapper holds all of it; e.g.
                        // "<p>x</p>" becomes the XML declaration followed by
                        // "<html><p>x</p></html>".
                        String text = new TextReader(src).readToEnd();
                        BufferedByteSource buffer = new BufferedByteSource(0);
                        try {
                            StreamTextWriter writer = new StreamTextWriter(buffer);
                            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html>");
                            writer.write(text);
                            writer.write("</html>");
                            writer.flush(true, true);

                            // The buffer is rewound after writing so loadHtml reads the wrapped
                            // text from its first byte, and it is closed only after loadHtml
                            // returns.
                            buffer.setPosition(0L);
                            doc = loadHtml(buffer);
                        } finally {
                            buffer.close();
                        }
                    } else
                        doc = loadText(src);
                    break;
                default:
                    doc = new HostWindow(src, null, false);
                    break;
            }
        }

        return applyToDocument(doc, filename);
    }

    /**
     * The load options' loadFormat is the same code, 50, that selects this loader.
     */
    public static HostWindow loadHtml(ByteSource src) {
        ElementSource loadOptions = new HtmlLoadOptions();
        loadOptions.loadFormat = 50;
        return new HostWindow(src, loadOptions, false);
    }

    /**
     * The load options' loadFormat is the same code, 62, that selects this loader, and textMode is
     * set to 2.
     */
    public static HostWindow loadText(ByteSource src) {
        TextLoadOptions loadOptions = new TextLoadOptions();
        loadOptions.loadFormat = 62;
        loadOptions.textMode = 2;
        return new HostWindow(src, loadOptions, false);
    }

    /**
     * Copies the loaded document, or one of its bookmarks, to the field's start and then adjusts
     * the surroundings; a null doc returns an error without touching the document.
     */
    public final ShapeProperties applyToDocument(HostWindow doc, String filename) {
        if (doc == null)
            return new FieldErrorResult(document, "Cannot include document of this type at the moment.");

        DocNode startNode;
        DocNode endNode;
        boolean columnBreakOnEnd = false;
        NodeCollector bookmarks = null;

        // Save the page width of the section containing the import field.
        int cellWidth = ((Section) document.getStart().getAncestor(2)).getPageSetup().pageWidth;

        // Updates stay suspended for the copy and are resumed in the finally block, so every exit
        // from the try, including the missing-bookmark return, resumes them.
        DocumentPart lockobject = document.getDocument(); lockobject.suspendUpdates(0);

        RangeSpec insertRange;
        try {
            // If the IMPORT field contains a bookmark name, insert the given bookmark, else insert the whole document.
            if (!PatternUtils.isNotEmpty(source.getBookmarkName())) {
                // Without a bookmark name, the range runs from the first child of the first
                // section's content to the last child of the last section's content, both ends
                // included.
                endNode = doc.getLastSection().getContent().lastChild;
                startNode = doc.getFirstSection().getContent().firstChild;

                // Records whether the source ends with a node of type 8; that case is handled
                // after the copy by merging the field end's paragraph root into its previous
                // sibling.
                columnBreakOnEnd = doc.getLastSection().getContent().getLastChild().getNodeType() == 8;
                insertRange = new RangeSpec(startNode, true, endNode, true);
            } else {
                // With a bookmark name only that bookmark's range is copied, and a NodeCollector
                // is passed to the copy; an unknown name returns an error before anything is
                // inserted.
                BookmarkFinder bookmarkCollection = new BookmarkFinder(doc);

                Bookmark bookmark = bookmarkCollection.getBookmarks().get(source.getBookmarkName());
                if (bookmark == null)
                    return new FieldErrorResult(document, "Error! Bookmark not defined.");

                insertRange = bookmark.getRange();
                bookmarks = new NodeCollector();
            }

            // Reuse the format state cached for this file name.
            {
                ImportFormatTable overrides = document.getDocument().importSettings.formatTable;
                // The state is keyed by file name in the document's import settings, so the first
                // import of a file creates it and later imports of the same file reuse it.
                ImportFormatState formatParams = (ImportFormatState) overrides.entries.get(filename);
                if (formatParams == null) {
                    formatParams = new ImportFormatState();
                    ((NameMap) overrides.entries).put(filename, formatParams, false);
                }

                ImportContext insertAt = new ImportContext(doc, document.getEnd().getRunProperties(), formatParams);
                // The copy lands at the field's start with the field end's run properties;
                // bookmarks is null for a whole-document copy.
                NodeImporter.importRange(insertRange, document.getStart(), insertAt, bookmarks, 13);
            }

            // Unpaired bookmark nodes are removed only after the copy, once all of them have been
            // collected.
            if (bookmarks != null)
                bookmarks.removeUnpaired();
        } finally {
            lockobject.resumeUpdates(0);
        }

        if (columnBreakOnEnd) {
            SectionNode breakNode = document.getEnd().getParagraphRoot();

            SectionNode cell;
            {
                DocNode previous = breakNode.getPrevious();
                cell = (SectionNode) (previous instanceof SectionNode ? previous : null);
            }

            if (cell != null) {
                // Move the children of the node to the start of its previous sibling and drop the node.
                DocNode at = cell.firstChild;
                DocNode nextCell;

                // nextCell is read before insertBefore because moving the child changes its
                // sibling link. Inserting each child before the fixed node at keeps the moved
                // children in their original order, ahead of the sibling's old content.
                for (DocNode cellChild = breakNode.firstChild; cellChild != null; cellChild = nextCell) {
                    nextCell = cellChild.nextSibling;
                    cell.insertBefore(cellChild, at);
                }

                cell.moveNodes(breakNode.nextSibling, cell, at, false);
                // The root is removed only after its children have been moved out and moveNodes
                // has run from its next sibling.
                breakNode.remove();
            }
        }

        // Walks up from the field end: a node of type 2 sets the flag, a node that can be skipped
        // at the end or is a composite last child moves on to its parent, and anything else clears
        // the flag. The walk from the start mirrors this with canSkipAtStart and first children.
        boolean appendParaMark = true;
        {
            DocNode trackEnd = document.getEnd();
            while (true) {
                if (trackEnd.getNodeType() == 2) {
                    appendParaMark = true;
                    break;
                } else if (trackEnd.canSkipAtEnd() || (trackEnd.isComposite() && trackEnd.getNext() == null)) {
                    trackEnd = trackEnd.getParentNode();
                } else {
                    appendParaMark = false;
                    break;
                }
            }
        }
        boolean skipFirstParaMark = true;
        {
            DocNode trackStart = document.getStart();
            while (true) {
                if (trackStart.getNodeType() == 2) {
                    skipFirstParaMark = true;
                    break;
                } else if (trackStart.canSkipAtStart() || (trackStart.isComposite() && trackStart.getPrevious() == null)) {
                    trackStart = trackStart.getParentNode();
                } else {
                    skipFirstParaMark = false;
                    break;
                }
            }
        }

        // The page setup of the section holding the start of the copied range is taken over only
        // when both walks reach a node of type 2; otherwise the page width saved before the copy
        // is put back.
        if (!appendParaMark || !skipFirstParaMark) {
            // Restore the saved page width.
            ((Section) document.getStart().getAncestor(2)).getPageSetup().pageWidth = cellWidth;
        } else
        // Copy the page setup of the section at the start of the inserted range.
        ((Section) document.getStart().getAncestor(2)).getPageSetup().copyFrom(((Section) insertRange.start.node.getAncestor(2)).getPageSetup());

        // When the source asks for it, every node of type 22 in the field's result range is cast
        // to FieldStart and locked.
        if (source.shouldFlagFields()) {
            RangeSpec insertedNodes = document.getResultRange();
            Objects.requireNonNull(insertedNodes);
            RangeNodeIterator insertedNodeEnum = new RangeNodeIterator(insertedNodes);
            while (insertedNodeEnum.hasNext()) {
                DocNode node = insertedNodeEnum.nextNode();
                if (node.getNodeType() == 22) {
                    ((FieldStart) node).locked = true;
                }
            }
        }

        return new FieldUpdatedResult(document);
    }

    /**
     * The local named dtd holds the XPath expression, and the one named xpath holds the namespace
     * declarations.
     */
    public final ShapeProperties extractText(ByteSource src) throws WriteException, ParserConfigurationException {
        Document xmlDoc = FactoryHolder.parseStream(src, true);

        String dtd = source.getXPath();
        String xpath = source.getNamespaceDeclarations();

        HashMap<String, String> namespaces = null;
        if (!StringUtils.isNullOrEmpty(xpath)) {
            try {
                // The declarations are wrapped as attributes of a placeholder root and parsed, so
                // each attribute becomes a map entry keyed by its local name. Any exception here
                // drops all namespaces, and selection proceeds without them.
                Document xpathDoc = FactoryHolder.parseString(StringUtils.format("<root {0} />", xpath), false);
                xpathDoc.getDocumentElement();

                NamedNodeMap attrs = xpathDoc.getDocumentElement().getAttributes();
                if (attrs.getLength() != 0) {
                    namespaces = new HashMap<>(attrs.getLength());
                    for (int i = 0; i < attrs.getLength(); i++)
                        PrintUtils.put(namespaces, attrs.item(i).getLocalName(), attrs.item(i).getNodeValue());
                }
            } catch (Exception exCaught) {
                namespaces = null;
            }
        }

        String separator = "";
        extract:
        {
            ArrayList<Node> selectedNodes;
            try {
                // Select all the qualifying nodes.
                selectedNodes = FactoryHolder.selectNodes(xmlDoc.getDocumentElement(), dtd, namespaces);
            } catch (Exception exCaught2) {
                // A failing selection leaves the block with the text still empty, so the result is
                // an empty TextResult rather than an error.
                break extract;
            }
            // Concatenate the text of each selected node.
            StringBuilder builder = new StringBuilder();
            for (Node node : selectedNodes) {
                // Texts are joined with nothing between them, so nodes holding "a" and "b" give
                // "ab"; a null normalized text is skipped.
                String nodeText = StringUtils.normalize(XmlNodeText.getText(node));
                if (nodeText != null)
                    builder.append(nodeText);
            }
            separator = builder.toString();
        }

        return new TextResult(document, separator, true);
    }

    /**
     * Parses the XML and writes it into a new HostWindow through writeNode, starting at the root
     * element at level 0 with no indent.
     */
    public static HostWindow loadXml(ByteSource src) throws WriteException, ParserConfigurationException {
        // Write out the XML data to one document using its natural hierarchy.
        Document xmlDoc = FactoryHolder.parseStream(src, false);

        DocumentWriter builder = new DocumentWriter(new HostWindow(1));
        writeNode(builder, xmlDoc.getDocumentElement(), 0);
        return builder.document;
    }

    /**
     * The field whose position receives the imported content and which every result object is
     * built for.
     */
    public IncludeTextField document;

    /**
     * Supplies the import settings: file name and extension, XPath, namespaces, stylesheet,
     * bookmark name and the field-locking flag.
     */
    public IncludeTextField source;

    /**
     * onNodeChanged records nodes of type 9 by their BookmarkStart name in nodes and nodes of type
     * 10 by their BookmarkEnd name in marks.
     */
    public static final class NodeCollector implements PropertyChangedCallback {
        public NameMap<DocNode> nodes = new NameMap<>(0);
        public NameMap<DocNode> marks = new NameMap<>(0);

        @Override
        public final void onNodeChanged(DocNode oldParent, DocNode changedNode) {
            if (changedNode.getNodeType() == 9)
                nodes.put(((BookmarkStart) changedNode).name, changedNode, false);
            else if (changedNode.getNodeType() == 10)
                marks.put(((BookmarkEnd) changedNode).name, changedNode, false);
        }

        /**
         * Removes every start whose name has no end and every end whose name has no start. A
         * matched end is dropped from marks, so the second loop sees only unmatched ends; e.g.
         * starts A and B with ends A and C keep A and remove start B and end C.
         */
        public final void removeUnpaired() {
            for (String name : nodes.keys()) {
                if (marks.containsKey(name))
                    marks.remove(name);
                else
                    nodes.get(name).remove();
            }

            for (DocNode mark : marks.values()) {
                mark.remove();
            }
        }
    }
}
