/*
 * Exports the main part of a WordprocessingML package together with its companion parts: custom
 * XML items and their properties, the document body with its background and sections, the VBA
 * project, signature and macro data, key and toolbar customizations, the glossary subdocument and
 * the theme. createMainPart picks the main part's content type from the save format and can seed
 * the part's stream from the source content. writeAfterParts writes into the exporter's current
 * writer and adds the other parts, with the theme last. writeThemePart is static so any exporter
 * can emit a theme or a theme override. It either rebuilds the XML from the theme model, pushing
 * and popping its own writer on the exporter, or reuses the source stream unchanged, and in both
 * cases it then copies the source relationships.
 */
package app.document;

import app.core.*;
import app.util.NamespaceConverter;
import app.util.Holder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ThemePartWriter extends AbstractDocxExporter {
    /**
     * Source content for the main part; createMainPart reads its sourcePath and opens its stream
     * when that path is non-empty.
     */
    public DocumentContent documentContent;

    /**
     * The base exporter gets the saver's document and settings, and the content is kept for
     * createMainPart.
     */
    public ThemePartWriter(WordPackageSaver saver, DocumentContent content) {
        super(saver, saver.context.document, saver.getSettings());
        this.documentContent = content;
    }

    /**
     * Does nothing for a null theme. A theme is attached to the exporter's root part and an
     * override to the current writer's part, so an override must be written while the owning
     * part's writer is current. For example, if nextCounter returns 2, the part name is
     * theme/theme2.xml, or ../theme/themeOverride2.xml for an override.
     */
    public static void writeThemePart(Theme theme, AbstractDocxExporter exporter, boolean isOverride) {
        if (theme == null) {
            return;
        }
        String contentType = isOverride ? "application/vnd.openxmlformats-officedocument.themeOverride+xml"
                : "application/vnd.openxmlformats-officedocument.theme+xml";
        RelationshipTypes relationshipTypes = exporter.getDocumentProperties();
        String relationshipType = isOverride ? relationshipTypes.get(11) : relationshipTypes.get(10);
        int partNumber = exporter.nextCounter(relationshipType);
        String partName = isOverride
                ? StringUtils.format("../theme/themeOverride{0}.xml", partNumber)
                : StringUtils.format("theme/theme{0}.xml", partNumber);
        PackagePart parentPart;
        if (isOverride) {
            parentPart = exporter.currentWriter.part;
        } else {
            parentPart = exporter.rootPart;
        }

        // Throws NullPointerException before any part is created if the fonts or elements are
        // missing.
        Objects.requireNonNull(theme.majorFont);
        Objects.requireNonNull(theme.minorFont);
        Objects.requireNonNull(theme.elements);
        PackagePart themePart;
        // The XML is rebuilt only when the theme's namespace differs from the one the target
        // compatibility mode uses. When they match, the else branch adds the part and shares the
        // source stream unchanged.
        if (!StringUtils.areEqual(theme.namespaceUri, OoxmlNamespaces.uri(4, exporter.getCompatibilityMode() == 2))) {
            // The new writer is pushed so that helpers such as FillWriter and DrawingWriter, which
            // read exporter.currentWriter, write into the theme part. popWriter at the end
            // restores the previous writer.
            XmlWriter partWriter = exporter.createWriter(parentPart, partName, contentType, relationshipType, new Holder<>(null));
            themePart = partWriter.part;
            exporter.pushWriter(partWriter);
            IndentingXmlWriter writer = exporter.currentWriter;
            String rootElement;
            if (isOverride) {
                rootElement = "a:themeOverride";
            } else {
                rootElement = "a:theme";
            }

            writer.startDocument(true);
            writer.startElement(rootElement);
            writer.writeAttributeText("xmlns:a", OoxmlNamespaces.uri(4, exporter.getCompatibilityMode() == 2));
            // An override gets no name attribute and no themeElements wrapper, so its schemes sit
            // directly under the root element.
            if (!isOverride) {
                writer.writeAttributeText("name", theme.name);
                writer.startElement("a:themeElements");
            }

            ColorScheme colorScheme = theme.getColorScheme();
            writer.startElement("a:clrScheme");
            // A null scheme name is replaced in the model itself, so the name attribute is always
            // written.
            if (colorScheme.name == null) {
                colorScheme.name = "";
            }

            writer.writeAttributeText("name", colorScheme.name);

            for (int colorIndex : ThemeXml.COLOR_SLOTS) {
                // Slots 12 to 15 are not written to the color scheme.
                if (colorIndex != 14 && colorIndex != 15 && colorIndex != 12 && colorIndex != 13) {
                    Style color = colorScheme.getColor(colorIndex);
                    if (color != null) {
                        writer.startElement("a:" + ThemeColors.nameOf(colorIndex));
                        // Only type code 0, written as srgbClr with its hex value, and type code
                        // 6, written as sysClr with val and lastClr, are handled; every other type
                        // code throws.
                        switch (color.getTypeCode()) {
                            case 0:
                                RgbColor rgbColor = (RgbColor) color;
                                writer.startElement("a:srgbClr");
                                writer.writeAttributeText("val", rgbColor.hexValue);
                                writer.endElement(false);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            default:
                                throw new IllegalStateException("Unexpected color type.");
                            case 6:
                                NamedColor systemColor = (NamedColor) color;
                                writer.startElement("a:sysClr");
                                writer.writeAttributeText("val", systemColor.value);
                                writer.writeAttributeText("lastClr", systemColor.getColorName());
                                writer.endElement(false);
                        }

                        ThemeColors.nameOf(colorIndex);
                        writer.endElement(false);
                    }
                }
            }

            // Closes a:clrScheme; the font scheme then writes the major font collection and then
            // the minor one.
            writer.endElement(false);
            writer.startElement("a:fontScheme");
            writer.writeAttributeText("name", theme.fontSchemeName);
            writer.startElement("a:majorFont");
            ThemeXml.writeFontCollection(writer, theme.majorFont);
            writer.endElement(false);
            writer.startElement("a:minorFont");
            ThemeXml.writeFontCollection(writer, theme.minorFont);
            writer.endElement(false);
            writer.endElement(false);
            FormatScheme formatScheme = theme.getFormatScheme();
            IndentingXmlWriter formatWriter = exporter.currentWriter;
            formatWriter.startElement("a:fmtScheme");
            // The fmtScheme name is left out when it is empty. Each of the four lists is written
            // in model order, and an empty list still produces its empty wrapper element.
            if (PatternUtils.isNotEmpty(formatScheme.name)) {
                formatWriter.writeAttributeText("name", formatScheme.name);
            }

            formatWriter.startElement("a:fillStyleLst");

            for (int i = 0; i < formatScheme.fillStyles.size(); ++i) {
                FillWriter.writeFill(formatScheme.getFillStyle(i), exporter, false);
            }

            formatWriter.endElement(false);
            formatWriter.startElement("a:lnStyleLst");

            for (int i = 0; i < formatScheme.lineStyles.size(); ++i) {
                DrawingWriter.writeLine("a:ln", formatScheme.getLineStyle(i), exporter);
            }

            formatWriter.endElement(false);
            formatWriter.startElement("a:effectStyleLst");

            // Each effect style writes its effects first, then scene3d and shape3d, each only when
            // present.
            for (int i = 0; i < formatScheme.effectStyles.size(); ++i) {
                EffectStyle effectStyle = formatScheme.getEffectStyle(i);
                IndentingXmlWriter effectWriter = exporter.currentWriter;
                effectWriter.startElement("a:effectStyle");
                DrawingWriter.writeEffects(effectStyle.effects, exporter, true);
                if (effectStyle.scene3d != null) {
                    OoxmlWriters.writeScene3d("a", effectStyle.scene3d, exporter, true);
                }

                if (effectStyle.shape3d != null) {
                    OoxmlWriters.writeShape3d("a", effectStyle.shape3d, exporter, true);
                }

                effectWriter.endElement(false);
            }

            formatWriter.endElement(false);
            formatWriter.startElement("a:bgFillStyleLst");

            for (int i = 0; i < formatScheme.backgroundFillStyles.size(); ++i) {
                FillWriter.writeFill(formatScheme.getBackgroundFillStyle(i), exporter, false);
            }

            formatWriter.endElement(false);
            formatWriter.endElement(false);
            // For a full theme this closes a:themeElements and then adds objectDefaults (empty
            // when the model has none), the source-only elements and the extensions; an override
            // skips all of this.
            if (!isOverride) {
                writer.endElement(false);
                RegionStack objectDefaults = theme.objectDefaults;
                IndentingXmlWriter defaultsWriter = exporter.currentWriter;
                defaultsWriter.startElement("a:objectDefaults");
                if (objectDefaults != null) {
                    // The defaults are written as spDef, lnDef and txDef from the first, second
                    // and third entries, in that order.
                    ThemeXml.writeObjectDefault(exporter, (ShapeHandle) objectDefaults.first, "a:spDef");
                    ThemeXml.writeObjectDefault(exporter, (ShapeHandle) objectDefaults.second, "a:lnDef");
                    ThemeXml.writeObjectDefault(exporter, (ShapeHandle) objectDefaults.third, "a:txDef");
                }

                defaultsWriter.endElement(false);
                IndentingXmlWriter extraWriter = exporter.currentWriter;
                // The shared source stream is rewound because it may already have been read, and
                // the reader must start at the root element for the copy below.
                theme.sourcePart.stream.seek(0L);
                XmlReader reader = XmlReader.open(theme.sourcePart.stream);
                boolean sourceIsStrict = StringUtils.areEqual(reader.getNamespaceURI(), OoxmlNamespaces.uri(4, true));
                boolean targetIsStrict = exporter.getCompatibilityMode() == 2;
                NamespaceConverter converter;
                // A converter exists only when the source and target strictness differ, so that
                // copied markup matches the namespace declared on the new root. When they agree,
                // null is passed instead.
                if (sourceIsStrict != targetIsStrict) {
                    converter = new NamespaceConverter(targetIsStrict, 1);
                } else {
                    converter = null;
                }

                String rootName = reader.getLocalName();
                reader.readStartElement(rootName);

                // Copy the remaining elements of the source theme that are not written above.
                while (!reader.isEndElement(rootName)) {
                    String elementName = reader.getLocalName();
                    // readOuterXml is called for every child, including the ones that are dropped,
                    // because the loop relies on it to move the reader past each child.
                    String elementXml = reader.readOuterXml(converter, null);
                    // themeElements and objectDefaults are rebuilt above and extLst is written by
                    // writeExtensionsDefault below, so copying them would write them twice.
                    if (!"themeElements".equals(elementName) && !"objectDefaults".equals(elementName) && !"extLst".equals(elementName)) {
                        extraWriter.writeMarkup(elementXml, true);
                    }
                }

                DrawingExtensionWriter.writeExtensionsDefault(theme.extensions, exporter);
            }

            writer.endElement(false);
            writer.finish();
            writer.flushOutput();
            exporter.popWriter();
        } else {
            // Reuse path: the new part takes the source theme's stream, so the original bytes are
            // written out as they are.
            themePart = exporter.exportContext.packageWriter.addPart(parentPart, partName, contentType, relationshipType);
            themePart.stream = theme.sourcePart.stream;
        }

        // Runs in both branches, so the rebuilt part and the reused part carry the same
        // relationships as the source part.
        AbstractDocxExporter.copyRelationships(theme.sourcePart, theme.relationships, themePart, exporter);
    }

    /**
     * Writes, in order, the custom XML items, the main document XML, the VBA parts, the
     * customizations, the glossary and the theme.
     */
    @Override
    public final void writeAfterParts() {
        Iterator iterator = ((HostWindow) this.document).customXmlParts.iterator();
        int itemNumber = 1;
        int propertiesNumber = 1;

        // Each custom XML part gets an item part holding its raw data and an itemProps part
        // related from that item. Both counters advance together, so the first part yields
        // /customXml/item1.xml and /customXml/itemProps1.xml, and the second yields item2 and
        // itemProps2.
        while (iterator.hasNext()) {
            CustomXmlPart customXmlPart = (CustomXmlPart) iterator.next();
            PackageWriter packageWriter = this.exportContext.packageWriter;
            PackagePart itemPart = packageWriter.addPart(this.rootPart, StringUtils.format("/customXml/item{0}.xml", itemNumber++),
                    "application/xml", getDocumentProperties().get(21));
            itemPart.stream = new BufferedByteSource(customXmlPart.data, true);
            Holder<String> relationshipIdRef = new Holder<>(null);
            XmlWriter propertiesWriter = createWriter(itemPart, StringUtils.format("/customXml/itemProps{0}.xml", propertiesNumber++),
                    "application/vnd.openxmlformats-officedocument.customXmlProperties+xml",
                    getDocumentProperties().get(41), relationshipIdRef);
            OoxmlWriters.writeCustomXmlProperties(customXmlPart, propertiesWriter, propertiesWriter.compliance == 2);
        }

        HostWindow rootDocument = this.exportContext.context.document;
        // The iterator exists only while the body is written. It is created before the root
        // element is started, then advanced with true and cleared after the root is finished.
        this.footnoteSettings = new ParagraphIterator(rootDocument, getDocumentSettings(), 262144);
        XmlWriter documentWriter = this.currentWriter;
        documentWriter.startRootElement("w:document");
        if (getCompatibilityMode() == 2) {
            documentWriter.writeAttribute("w:conformance", "strict");
        }

        Objects.requireNonNull(getDocumentSettings());
        // Emits a fixed generator notice as raw text inside the root element, before any child
        // element.
        documentWriter.writeUnescaped(StringUtils.format(" Generated by {0} ", "Aspose.Words for Android via Java 22.6.0"));
        PictureShape background = this.exportContext.context.document.background;
        // The colour comes from the stored raw attribute when it is set, and otherwise from the
        // fill's fore colour. It is written as three hex bytes in red, green, blue order.
        if (PictureShape.isPresent(background)) {
            IndentingXmlWriter backgroundWriter = this.currentWriter;
            backgroundWriter.startElement("w:background");
            Alignment color = (Alignment) background.getRawAttribute(385);
            if (color == null) {
                color = background.getFill().getForeColor();
            }

            backgroundWriter.writeAttributeText("w:color", StringUtils.format("{0}{1}{2}",
                    DateFormatter.formatHexByte(color.getRed()),
                    DateFormatter.formatHexByte(color.getGreen()),
                    DateFormatter.formatHexByte(color.getBlue())));
            // With a fallback shape in compatibility mode 2, the background is wrapped in
            // mc:AlternateContent. The Choice requires the shape's DrawingML prefix and holds the
            // background, and the Fallback holds the fallback shape. Otherwise only the background
            // is written.
            if (background.getFallbackShape() != null && getCompatibilityMode() == 2) {
                XmlWriter alternateWriter = this.currentWriter;
                alternateWriter.startElement("mc:AlternateContent");
                alternateWriter.startElement("mc:Choice");
                alternateWriter.writeAttribute("Requires", AbstractDocxExporter.getDrawingMlPrefix(background));
                BackgroundWriter.write(background, this);
                alternateWriter.endElement(false);
                alternateWriter.startElement("mc:Fallback");
                BackgroundWriter.write(background.getFallbackShape(), this);
                alternateWriter.endElement(false);
                alternateWriter.endElement(false);
            } else {
                BackgroundWriter.write(background, this);
            }

            backgroundWriter.endElement(false);
        }

        documentWriter.startElement("w:body");
        writeSections(rootDocument);
        // The last section's properties come after all sections, still inside w:body, and are
        // skipped when getLastSection returns null.
        if (rootDocument.getLastSection() != null) {
            WriterHelpers.writeSectionProperties(rootDocument.getLastSection(), this);
        }

        documentWriter.endElement(false);
        documentWriter.finish();
        this.footnoteSettings.advance(true);
        this.footnoteSettings = null;
        // vbaProject.bin, under the root part, holds the saved compound-file storage. The
        // signature part and vbaData.xml are both related from vbaProject.bin rather than from the
        // root part.
        if (((HostWindow) this.document).hasMacros()) {
            PackagePart vbaProjectPart = this.exportContext.packageWriter.addPart(this.rootPart, "vbaProject.bin",
                    "application/vnd.ms-office.vbaProject", getDocumentProperties().get(37));
            (new CompoundFile(((HostWindow) this.document).extras.getStorage())).save(vbaProjectPart.stream);
            HostExtras vbaProject = ((HostWindow) this.document).extras;
            if (vbaProject != null) {
                byte[] signature = vbaProject.signature;
                if (signature != null) {
                    // The first 8 bytes of the stored signature are not written to the part.
                    this.exportContext.packageWriter.addPart(vbaProjectPart, "vbaProjectSignature.bin",
                            "application/vnd.ms-office.vbaProjectSignature",
                            getDocumentProperties().get(43)).stream
                            .write(signature, 8, signature.length - 8);
                }
            }

            HostWindow macroDocument = (HostWindow) this.document;
            // vbaData.xml is written only when there are document events or extra macro names, and
            // each block below is added only when its own condition holds.
            if (macroDocument.documentEvents != 0 || WordHelper.hasExtraNames(macroDocument)) {
                Holder<String> relationshipIdRef = new Holder<>(null);
                XmlWriter vbaDataWriter = createWriter(vbaProjectPart, "vbaData.xml", "application/vnd.ms-word.vbaData+xml",
                        getDocumentProperties().get(42), relationshipIdRef);
                vbaDataWriter.startRootElement("wne:vbaSuppData");
                HostWindow eventDocument = (HostWindow) this.document;
                if (eventDocument.documentEvents != 0) {
                    vbaDataWriter.startElement("wne:docEvents");
                    // Each call pairs one bit of the events mask with one element name. For
                    // example, a mask of 6 contains bits 2 and 4, the values passed with
                    // eventDocOpen and eventDocClose.
                    int events = eventDocument.documentEvents;
                    WordHelper.logIfEnabled(events, 1, "wne:eventDocNew", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 2, "wne:eventDocOpen", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 4, "wne:eventDocClose", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 8, "wne:eventDocSync", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 16, "wne:eventDocXmlAfterInsert", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 32, "wne:eventDocXmlBeforeDelete", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 256, "wne:eventDocContentControlAfterInsert", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 512, "wne:eventDocContentControlBeforeDelete", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 1024, "wne:eventDocContentControlOnExit", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 2048, "wne:eventDocContentControlOnEnter", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 4096, "wne:eventDocStoreUpdate", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 8192, "wne:eventDocContentControlContentUpdate", vbaDataWriter);
                    WordHelper.logIfEnabled(events, 16384, "wne:eventDocBuildingBlockAfterInsert", vbaDataWriter);
                    vbaDataWriter.endElement(false);
                }

                HostWindow mcdDocument = (HostWindow) this.document;
                if (WordHelper.hasExtraNames(mcdDocument)) {
                    ArrayList<String> macroNames = mcdDocument.extras.names;
                    vbaDataWriter.startElement("wne:mcds");

                    // Each name is written twice: upper-cased as wne:macroName and unchanged as
                    // wne:name, so Project.Main gives PROJECT.MAIN and Project.Main. The bEncrypt
                    // and cmg values are fixed.
                    for (String macroName : macroNames) {
                        vbaDataWriter.startElement("wne:mcd");
                        vbaDataWriter.writeAttribute("wne:macroName", macroName.toUpperCase());
                        vbaDataWriter.writeAttribute("wne:name", macroName);
                        vbaDataWriter.writeAttribute("wne:bEncrypt", "00");
                        vbaDataWriter.writeAttribute("wne:cmg", "56");
                        vbaDataWriter.endElement(false);
                    }

                    vbaDataWriter.endElement(false);
                }

                vbaDataWriter.finish();
            }
        }

        if (((HostWindow) this.document).hasCustomizations()) {
            // The part opens with a standalone yes declaration and declares the r and wne
            // namespaces itself, since r:id is used for the toolbar data.
            XmlWriter customizationsWriter = createPart("customizations.xml", "application/vnd.ms-word.keyMapCustomizations+xml",
                    getDocumentProperties().get(38));
            ((XmlTextWriter) customizationsWriter.xwriter).writeStartDocument("\"yes\"");
            customizationsWriter.startElement("wne:tcg");
            customizationsWriter.writeAttributeText("xmlns:r", getRenderSettings().relationshipsUri());
            customizationsWriter.writeAttributeText("xmlns:wne", getRenderSettings().uri(7));
            HostWindow keymapDocument = (HostWindow) this.document;
            if (keymapDocument.hasKeymaps()) {
                customizationsWriter.startElement("wne:keymaps");

                for (Keymap keymap : keymapDocument.keymaps) {
                    // Keymaps of type 0 are skipped entirely. Type 1 adds wne:mask=1 and no child,
                    // types 2 to 6 add one child element for their action, and any other type
                    // throws.
                    if (keymap.type != 0) {
                        customizationsWriter.startElement("wne:keymap");
                        if (keymap.type == 1) {
                            customizationsWriter.writeIntAttribute("wne:mask", 1);
                        }

                        NodeUtils.writeHexAttribute(customizationsWriter, "wne:chmPrimary", keymap.chmPrimary);
                        NodeUtils.writeHexAttribute(customizationsWriter, "wne:chmSecondary", keymap.chmSecondary);
                        NodeUtils.writeHexAttribute(customizationsWriter, "wne:kcmPrimary", keymap.kcmPrimary);
                        NodeUtils.writeHexAttribute(customizationsWriter, "wne:kcmSecondary", keymap.kcmSecondary);
                        switch (keymap.type) {
                            case 0:
                            case 1:
                                break;
                            case 2:
                                customizationsWriter.startElement("wne:acd");
                                customizationsWriter.writeAttribute("wne:acdName", NodeUtils.getAcdName(keymap.acdIndex));
                                customizationsWriter.endElement(false);
                                break;
                            case 3:
                                customizationsWriter.startElement("wne:fci");
                                customizationsWriter.writeAttribute("wne:fciIndex", DateFormatter.toHex8(keymap.fciIndex));
                                customizationsWriter.writeAttribute("wne:swArg", DateFormatter.toHex8(keymap.swArgument));
                                customizationsWriter.endElement(false);
                                break;
                            case 4:
                                customizationsWriter.startElement("wne:macro");
                                customizationsWriter.writeAttribute("wne:macroName", keymap.macroName);
                                customizationsWriter.endElement(false);
                                break;
                            case 5:
                                customizationsWriter.startElement("wne:wch");
                                customizationsWriter.writeAttribute("wne:val", DateFormatter.formatHexChar(keymap.character));
                                customizationsWriter.endElement(false);
                                break;
                            case 6:
                                customizationsWriter.startElement("wne:wll");
                                customizationsWriter.writeAttribute("wne:macroName", keymap.macroName);
                                customizationsWriter.endElement(false);
                                break;
                            default:
                                throw new IllegalStateException("Unknown keymap type.");
                        }

                        customizationsWriter.endElement(false);
                    }
                }

                customizationsWriter.endElement(false);
            }

            HostWindow toolbarDocument = (HostWindow) this.document;
            if (toolbarDocument.hasAcds() || toolbarDocument.hasAttachedToolbars()) {
                customizationsWriter.startElement("wne:toolbars");
                if (toolbarDocument.hasAcds()) {
                    customizationsWriter.startElement("wne:acdManifest");

                    // Manifest entries are named by position, one per acd, whether or not that acd
                    // is written in wne:acds below.
                    for (int i = 0; i < toolbarDocument.acds.size(); ++i) {
                        customizationsWriter.startElement("wne:acdEntry");
                        customizationsWriter.writeAttribute("wne:acdName", NodeUtils.getAcdName(i));
                        customizationsWriter.endElement(false);
                    }

                    customizationsWriter.endElement(false);
                }

                if (toolbarDocument.hasAttachedToolbars()) {
                    // The toolbar part is built by hand. It is named relative to the
                    // customizations part (or given a bare name when that part is null),
                    // registered in the package index, related from the owning part or the
                    // package, filled with the raw bytes, and referenced through r:id.
                    PackageWriter packageWriter = this.exportContext.packageWriter;
                    PackagePart ownerPart = customizationsWriter.part;
                    String relationshipType = getDocumentProperties().get(44);
                    String toolbarsPartName;
                    if (ownerPart != null) {
                        toolbarsPartName = PartPaths.resolve(ownerPart.name, "attachedToolbars.bin");
                    } else {
                        toolbarsPartName = "attachedToolbars.bin";
                    }

                    PackagePart toolbarsPart = new PackagePart(toolbarsPartName, "application/vnd.ms-word.attachedToolbars");
                    ((OrderedMap) packageWriter.parts.index.entries).put(toolbarsPart.name, toolbarsPart);
                    String relationshipId = (ownerPart != null ? ownerPart.relationships : packageWriter.parts.relationships)
                            .addRelationship(relationshipType, toolbarsPart.name, false);
                    ByteSource toolbarsData = toolbarsPart.stream;
                    byte[] toolbarBytes = toolbarDocument.attachedToolbars;
                    toolbarsData.write(toolbarBytes, 0, toolbarBytes.length);
                    customizationsWriter.startElement("wne:toolbarData");
                    customizationsWriter.writeAttributeText("r:id", relationshipId);
                    customizationsWriter.endElement(false);
                }

                customizationsWriter.endElement(false);
            }

            HostWindow acdDocument = (HostWindow) this.document;
            if (acdDocument.hasAcds()) {
                customizationsWriter.startElement("wne:acds");

                for (int i = 0; i < acdDocument.acds.size(); ++i) {
                    AcdEntry acd = acdDocument.acds.get(i);
                    // Only acds with a non-zero fciIndexBasedOn are written, but each keeps the
                    // name derived from its index in the full list. If entries 0 and 2 qualify,
                    // the names for positions 0 and 2 are written and position 1 is absent.
                    if (acd.fciIndexBasedOn != 0) {
                        customizationsWriter.startElement("wne:acd");
                        customizationsWriter.writeValueAttribute("wne:argValue", acd.argValue);
                        customizationsWriter.writeAttribute("wne:acdName", NodeUtils.getAcdName(i));
                        customizationsWriter.writeAttribute("wne:fciIndexBasedOn", DateFormatter.toHex8(acd.fciIndexBasedOn));
                        customizationsWriter.endElement(false);
                    }
                }

                customizationsWriter.endElement(false);
            }

            customizationsWriter.finish();
        }

        GlossaryDocument subDocument = this.exportContext.context.document.subDocument;
        // The glossary package is written by a separate writer, and only when a subdocument exists
        // and has content.
        if (subDocument != null && subDocument.hasContent()) {
            (new SubDocumentWriter(this.exportContext)).writePackage();
        }

        // The theme comes last and is written as a regular theme attached to the root part.
        writeThemePart(this.exportContext.context.document.theme, this, false);
    }

    /**
     * Returns the exporter's document cast to HostWindow; the cast throws ClassCastException for
     * any other document type.
     */
    @Override
    @Deprecated
    public final DocumentPart getDocument() {
        return (HostWindow) document;
    }

    /**
     * Adds /word/document.xml as a root-level part with the office document relationship type. The
     * save format codes come in pairs that share a content type; for example, 21 and 25 both give
     * the macro-enabled document main type, and any other code throws.
     */
    @Override
    public final PackagePart createMainPart() {
        PackageWriter packageWriter = this.exportContext.packageWriter;
        String contentType;
        switch (this.exportContext.getFormat().getSaveFormat()) {
            case 20:
            case 24:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";
                break;
            case 21:
            case 25:
                contentType = "application/vnd.ms-word.document.macroEnabled.main+xml";
                break;
            case 22:
            case 26:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template.main+xml";
                break;
            case 23:
            case 27:
                contentType = "application/vnd.ms-word.template.macroEnabledTemplate.main+xml";
                break;
            default:
                throw new IllegalStateException("Unexpected file format.");
        }

        PackagePart mainPart = packageWriter.addPart((PackagePart) null, "/word/document.xml", contentType,
                getDocumentProperties().officeDocument());
        // When the content has a source path, the part is seeded with the opened stream; otherwise
        // the part keeps the stream the package writer created.
        if (PatternUtils.isNotEmpty(this.documentContent.sourcePath)) {
            mainPart.stream = this.documentContent.openStream();
        }

        return mainPart;
    }
}
