/*
 * Serializes a map of DrawingExtension entries into an extension list element for DOCX export.
 * writeExtensionList opens the list once, looks up each extension's uri in DIAGRAM_EXT_NS and lets
 * that index pick how the content is written. Uris without a dedicated case, and some cases that
 * lack typed data, fall back to writeEmbedReplacements. That method re-emits the stored raw XML
 * with image relationship ids remapped. All output goes through the exporter's currentWriter, and
 * writeUriAttribute opens a wrapper that its caller must close, so each case matches its starts
 * with endElement calls before the next extension.
 */
package app.document;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes extension list elements ({@code <a:ext>} and related) for DrawingML parts.
 */
public final class DrawingExtensionWriter
{
    /**
     * An entry's position in this list is the switch index used in writeExtensionList, so
     * reordering entries changes which branch handles an extension.
     */
    public static final app.core.PatternList DIAGRAM_EXT_NS = new app.core.PatternList("",
        "", "",
        "", "",
        "", "",
        "", "http://schemas.microsoft.com/office/drawing/2008/diagram",
        "", "");

    /**
     * Opens the wrapper element with the extension's uri attribute and takes the namespace from
     * OoxmlNamespaces according to whether the compatibility mode is 2. The element is left open
     * for the caller to close.
     */
    public static void writeUriAttribute(AbstractDocxExporter exporter, DrawingExtension ex)
    {
        String chartUri = OoxmlNamespaces.uri(4, exporter.getCompatibilityMode() == 2);
        exporter.currentWriter.startElementWithAttributes("", "uri", ex.uri, "", chartUri);
    }

    public static void writeEmbedReplacements(DrawingExtension ex, AbstractDocxExporter exporter)
    {
        int compatMode = exporter.getCompatibilityMode();
        app.core.MarkupFragment mc = new app.core.MarkupFragment(ex.rawXml, null, false);

        // Re-serialize the markup unless its namespaces already suit the compatibility mode
        boolean compat2 = compatMode == 2;
        // Each flag is true when its conversion changes the text, meaning the content holds
        // namespaces that this conversion rewrites.
        boolean isIn2007Compat = !app.core.StringUtils.areEqual(mc.getContent(), OoxmlNamespaces.toLegacy(mc.getContent()));
        boolean isIn2010Compat = !app.core.StringUtils.areEqual(mc.getContent(), OoxmlNamespaces.toCurrent(mc.getContent()));

        String content = ex.rawXml;
        // The raw XML is kept only when exactly one conversion alters it and that conversion is
        // toLegacy in mode 2, or toCurrent in any other mode. For example, content that neither
        // conversion changes is always re-serialized through NamespaceConverter.
        if (!(isIn2007Compat != isIn2010Compat && isIn2007Compat == compat2))
            content = mc.serialize(new app.util.NamespaceConverter(compat2, 1), null);

        // Each entry maps an old relationship id to image bytes. Every occurrence of the attribute
        // text for that id is replaced with the id returned by writeImage, and a null value strips
        // the attribute entirely. Matching is plain text replacement on the serialized markup.
        Iterator iterator = ex.embeddedImages.iterator();
        while (iterator.hasNext())
        {
            Map.Entry link = (Map.Entry) iterator.next();
            content = content.replace(
                app.core.StringUtils.format(" r:embed=\"{0}\"", link.getKey()),
                link.getValue() == null ? "" : app.core.StringUtils.format(" r:embed=\"{0}\"", exporter.writeImage((byte[]) link.getValue())));
        }
        exporter.currentWriter.writeMarkup(content, false);
    }

    public static void writeExtensionList(String prefix, String namespaceUri, app.core.NameMap<DrawingExtension> extensionList, AbstractDocxExporter exporter)
    {
        // For a null or empty map nothing is written, not even the list element.
        if (extensionList == null || extensionList.getCount() == 0)
            return;

        String extLstTag = app.core.StringUtils.format("", prefix);
        XmlWriter w = exporter.currentWriter;

        w.startElement(extLstTag);
        // Both public wrappers pass null here, so only direct callers can declare this namespace.
        if (app.core.PatternUtils.hasText(namespaceUri))
            w.writeNamespace(app.core.StringUtils.format("", prefix), namespaceUri);

        for (DrawingExtension ex : extensionList.values())
        {
            // Null entries are skipped and produce no output.
            if (ex == null)
                continue;

            XmlWriter current;
            switch (DIAGRAM_EXT_NS.indexOf(ex.uri))
            {
                case 0: // Diagram hyperlink
                    // With no hyperlink data the extension is dropped entirely rather than written
                    // from raw XML.
                    if (ex.hyperlink == null)
                        continue;
                    writeUriAttribute(exporter, ex);
                    current = exporter.currentWriter;
                    current.startElementWithAttributes("", "", "http://schemas.microsoft.com/office/drawing/2010/diagram");
                    DrawingHyperlink hyperlink = ex.hyperlink;
                    current.writeAttribute("", Integer.toString(hyperlink.id));
                    current.writeAttribute("name", hyperlink.name);
                    if (hyperlink.clickAction != null)
                        DrawingWriter.writeHyperlink("a:hlinkClick", hyperlink.clickAction.relationshipId, hyperlink.clickAction.tooltip, hyperlink.clickAction.action, (app.core.NameMap)hyperlink.clickAction.extensions, exporter);
                    if (hyperlink.hoverAction != null)
                        DrawingWriter.writeHyperlink("a:hlinkHover", hyperlink.hoverAction.relationshipId, hyperlink.hoverAction.tooltip, hyperlink.hoverAction.action, (app.core.NameMap)hyperlink.hoverAction.extensions, exporter);
                    // Closes the inner element, then the wrapper opened by writeUriAttribute.
                    current.endElement(false);
                    exporter.currentWriter.endElement(false);
                    break;
                case 1: // Hidden fill
                    if (ex.hiddenFill == null)
                        continue;
                    current = exporter.currentWriter;
                    writeUriAttribute(exporter, ex);
                    current.startElementWithAttributes("a14:hiddenFill", "", "http://schemas.microsoft.com/office/drawing/2010/main");
                    // The fill is written inside the hidden fill element before both elements are
                    // closed.
                    FillWriter.writeFill(ex.hiddenFill, exporter, false);
                    current.endElement(false);
                    exporter.currentWriter.endElement(false);
                    break;
                case 2: // Use local DPI
                    current = exporter.currentWriter;
                    writeUriAttribute(exporter, ex);
                    current.startElementWithAttributes("a14:useLocalDpi", "", "http://schemas.microsoft.com/office/drawing/2010/main");
                    current.writeAttribute("val", ex.useLocalDpi ? "1" : "0");
                    current.endElement(false);
                    exporter.currentWriter.endElement(false);
                    break;
                case 3: // Hidden line
                    writeUriAttribute(exporter, ex);
                    // Only the wrapper is closed here, because writeLine is handed the element
                    // name and writes that element itself.
                    DrawingWriter.writeLine("a14:hiddenLine", ex.hiddenLine, exporter);
                    exporter.currentWriter.endElement(false);
                    break;
                case 4: // Chart properties
                    current = exporter.currentWriter;
                    // This wrapper is opened directly with the prefix rather than through
                    // writeUriAttribute.
                    current.startElementWithAttributes(prefix + "", "uri", ex.uri);
                    current.writeNamespace("", "http://schemas.microsoft.com/office/drawing/2012/chart");
                    ChartExtensionData chart = ex.chartProperties;
                    // The options are emitted in this fixed sequence, and the output follows it.
                    ChartWriter.writeChartOption("", chart, 4, exporter, false);
                    ChartWriter.writeChartOption("", chart, 15, exporter, false);
                    ChartWriter.writeChartOption("", chart, 17, exporter, false);
                    ChartWriter.writeChartOption("", chart, 14, exporter, false);
                    ChartWriter.writeChartOption("", chart, 13, exporter, false);
                    ChartWriter.writeChartOption("", chart, 18, exporter, false);
                    ChartWriter.writeChartOption("", chart, 20, exporter, false);
                    current.endElement(false);
                    break;
                case 5: // Data labels range
                    current = exporter.currentWriter;
                    // Without a labels range, the stored raw XML is re-emitted when present, and
                    // otherwise the extension is omitted.
                    if (ex.getDataLabels().labelsRange == null)
                    {
                        if (!app.core.StringUtils.isNullOrEmpty(ex.rawXml))
                        {
                            writeEmbedReplacements(ex, exporter);
                        }
                        continue;
                    }
                    current.startElementWithAttributes(prefix + "", "uri", ex.uri);
                    current.writeNamespace("", "http://schemas.microsoft.com/office/drawing/2012/chart");
                    current.startElement("c15:datalabelsRange");
                    String dexp = ex.getDataLabels().labelsRange.getReference().formula;
                    current.startElement("");
                    current.writeText(dexp);
                    current.endElement(false);

                    ChartWriter.writeDataCache("c15:dlblRangeCache", ex.getDataLabels().labelsRange.cache, exporter, false);

                    // Closes the datalabelsRange element and then the wrapper.
                    current.endElement(false);
                    current.endElement(false);
                    break;
                case 6: // Chart unique id
                    current = exporter.currentWriter;
                    // An id equal to Guid.EMPTY is handled like missing data: the raw XML is
                    // re-emitted if present, and otherwise nothing is written.
                    if (app.core.Guid.areEqual(ex.uniqueId, app.core.Guid.EMPTY))
                    {
                        if (!app.core.StringUtils.isNullOrEmpty(ex.rawXml))
                        {
                            writeEmbedReplacements(ex, exporter);
                        }
                        continue;
                    }
                    current.startElementWithAttributes(prefix + "", "uri", ex.uri);
                    current.writeNamespace("", "http://schemas.microsoft.com/office/drawing/2014/chart");
                    // The id is formatted and upper-cased, and the inner element is closed only
                    // when startElementWithAttributes returns true.
                    if (current.startElementWithAttributes("c16:uniqueId", "val", app.core.StringUtils.toUpperCase(ex.uniqueId.format(""))))
                        current.endElement(false);
                    current.endElement(false);
                    break;
                case 7: // Web Video
                    current = exporter.currentWriter;
                    // Unlike the two cases above, a missing web video goes straight to
                    // writeEmbedReplacements without checking the raw XML.
                    if (ex.webVideo != null)
                    {
                        current.startElementWithAttributes("", "uri", ex.uri);
                        current.startElementWithAttributes("wp15:webVideoPr", "", "http://schemas.microsoft.com/office/word/2012/wordprocessingDrawing");
                        WebVideo video = ex.webVideo;
                        current.writeAttribute("embeddedHtml", video.embeddedHtml);
                        current.writeAttribute("", app.core.DateFormatter.format(video.height));
                        current.writeAttribute("", app.core.DateFormatter.format(video.width));
                        current.endElement(false);
                        current.endElement(false);
                    }
                    else
                    {
                        writeEmbedReplacements(ex, exporter);
                    }
                    break;
                case 8: // Diagram
                    current = exporter.currentWriter;
                    // Every namespace URI in this case comes from OoxmlNamespaces with the false
                    // flag, whatever the exporter's compatibility mode.
                    current.startElementWithAttributes("", "uri", ex.uri);
                    current.writeNamespace("", OoxmlNamespaces.uri(4, false));
                    current.startElement("dsp:dataModelExt");
                    current.writeAttribute("", OoxmlNamespaces.uri(5, false));
                    current.writeAttribute("", ex.dataModelRelationshipId);
                    current.writeNamespace("", OoxmlNamespaces.uri(6, false));
                    current.endElement(false);
                    current.endElement(false);
                    break;
                case 9: // Svg Extension
                    current = exporter.currentWriter;
                    current.startElementWithAttributes(prefix + "", "uri", ex.uri);
                    // The SVG namespace is declared on the svgBlip element after that element is
                    // started.
                    current.startElement("asvg:svgBlip");
                    current.writeNamespace("", "http://schemas.microsoft.com/office/drawing/2016/SVG/main");
                    DrawingWriter.writeBlip(ex.svgBlip, exporter);
                    current.endElement(false);
                    current.endElement(false);
                    break;
                case 10: // Decorative
                    current = exporter.currentWriter;
                    writeUriAttribute(exporter, ex);
                    current.startElementWithAttributes("adec:decorative", "", "http://schemas.microsoft.com/office/drawing/2017/decorative");
                    current.writeAttribute("val", ex.decorative ? "1" : "0");
                    current.endElement(false);
                    exporter.currentWriter.endElement(false);
                    break;
                default:
                    // Any uri without its own case is copied through from raw XML.
                    writeEmbedReplacements(ex, exporter);
                    break;
            }
        }

        // Close the extension list element, so all created extensions are inside it
        w.endElement(false);
    }

    /**
     * Delegates with no namespace declaration, so the list element is written without one.
     */
    public static void writeExtensionsDefault(app.core.NameMap<DrawingExtension> exl, AbstractDocxExporter exporter)
    {
        writeExtensionList("", null, exl, exporter);
    }

    /**
     * Works like writeExtensionsDefault, except that the caller's prefix is used to build the
     * element names.
     */
    public static void writeExtensionsWithUri(String urnPrefix, app.core.NameMap<DrawingExtension> exl, AbstractDocxExporter exporter)
    {
        writeExtensionList(urnPrefix, null, exl, exporter);
    }
}
