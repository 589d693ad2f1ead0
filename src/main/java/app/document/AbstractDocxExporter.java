package app.document;

import app.core.ActiveXBinary;
import app.core.Alignment;
import app.core.BitPacker;
import app.core.BufferedByteSource;
import app.core.ByteUtil;
import app.core.DateFormatter;
import app.core.DateValue;
import app.core.Encoding;
import app.core.FilePaths;
import app.core.Guid;
import app.core.IdRegistry;
import app.core.ImageFormat;
import app.core.ImageKey;
import app.core.IndentWriter;
import app.core.IntHashMap;
import app.core.ImageFormats;
import app.core.NodeIndex;
import app.core.OrderedMap;
import app.core.PackagePart;
import app.core.PartPaths;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.Relationship;
import app.core.IntMap;
import app.core.StringUtils;
import app.core.StyleFilter;
import app.core.StyleSourceBase;
import app.core.ObjectStack;
import app.core.UriUtils;
import app.core.WriterSettings;
import app.core.XmlTextWriter;
import app.util.Holder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractDocxExporter extends NodeVisitor implements ExportTarget, WriterHost {

    public ParagraphIterator footnoteSettings;
    public int altContentDepth;
    public Shape fallbackDrawing;
    public XmlWriter currentWriter;
    public PackagePart rootPart;
    public ShapeExporter commentExporter;
    public NoteState footnoteState;
    public NoteState endnoteState;
    public int idCounter;
    public SiblingNode lastParagraph;
    public RowNode lastParagraphNode;
    public int headerCount;
    public int footerCount;
    public IntMap<String> styleIdCache;
    public IdRegistry bookmarkIdMap = new IdRegistry(false);
    public IntHashMap commentIdMap = new IntHashMap();
    public ObjectStack<XmlWriter> writerStack = new ObjectStack<>();
    public NodeIndex<SiblingNode> paraIdMap = new NodeIndex<>();
    public ObjectStack<PictureShape> pendingRuns = new ObjectStack<>();
    public HashMap<SiblingNode, ObjectStack<String>> openTagStacks = new HashMap<>();
    public IntMap<TagRangeStart> pendingRangeMarks = new IntMap<>(0);
    public WordPackageSaver exportContext;
    public DocumentPart document;
    public StringTable stringTable;
    public AnnotationWriter annotationWriter;
    public DrawingWriter drawingWriter;
    public WriterSettings options;

    public AbstractDocxExporter(WordPackageSaver exportContext, DocumentPart document, WriterSettings options) {
        super(0);
        this.exportContext = exportContext;
        this.document = document;
        stringTable = new StringTable(((HostWindow) this.document).styles);
        AnnotationWriter writer = annotationWriter = new AnnotationWriter(this);
        drawingWriter = new DrawingWriter(this, writer);
        this.options = options;
    }

    public static void writeRunText(XmlWriter writer, Footnote run) {
        boolean written = false;

        if (run.text.length() == 1) {
            char symbol = run.text.charAt(0);

            if (symbol == '\u000b') {
                XmlHelpers.writeEmptyElement(writer, "w:br", run.text, false);
                written = true;
            }

            if (symbol == '\t') {
                XmlHelpers.writeEmptyElement(writer, "w:tab", null, false);
                written = true;
            } else if (PatternUtils.isSymbol(symbol)) {
                if (writer.startElementWithAttributes("w:sym", "w:font", run.runProperties.getSymbolFont(), "w:char", DateFormatter.toHex(symbol))) {
                    writer.endElement(false);
                }
                written = true;
            }
        }

        if (!written) {
            writer.startElementWithAttributes(run.isDeleted() ? "w:delText" : run.runProperties.isFieldCode() ? "w:instrText" : "w:t",
                    "xml:space",
                    "preserve");
            writer.writeText(run.text);
            writer.endElement(false);
        }
    }

    // Copies the relationships of the source part to the target part; internal targets get their own part copies.
    public static void copyRelationships(PackagePart source, HashMap<String, PackagePart> parts, PackagePart target, AbstractDocxExporter exporter) {
        for (Relationship relationship : source.relationships) {
            boolean external = relationship.external;
            if (external) {
                target.relationships.addRelationshipWithId(relationship.id, relationship.type, relationship.target, external);
                continue;
            }
            String name = target.getTargetName(relationship);
            if (exporter.exportContext.packageWriter.parts.getPart(name) != null) {
                name = FilePaths.withFileName(name, Guid.newGuid().toString() + FilePaths.getExtension(name));
            }
            PackagePart original = ByteUtil.mapGet(parts, relationship.id);
            PackagePart copy = new PackagePart(name, original.contentType);
            copy.stream = original.stream;
            ((OrderedMap) exporter.exportContext.packageWriter.parts.index.entries).put(copy.name, copy);
            String relativeName = PartPaths.relativize(target.name, name);
            target.relationships.addRelationshipWithId(relationship.id, relationship.type, relativeName, relationship.external);
        }
    }

    public static String getDrawingMlPrefix(Shape shape) {
        if (shape.markupLanguage == 1) {
            return "v";
        }
        switch (shape.shapeData.getDrawingType()) {
            case 8:
                return "wps";
            case 9:
                return "wpg";
            case 10:
                return "wpc";
            case 11:
                return "wpi";
            case 13:
                return "cx1";
            default:
                throw new IllegalArgumentException("Unexpected DrawingML type.");
        }
    }

    @Override
    public int visitTagRangeEnd(TagRangeEnd rangeEnd) {
        int tagId = rangeEnd.tagId;
        TagRangeStart rangeStart = pendingRangeMarks.get(tagId);
        StructuredTag symbol;
        if (rangeStart != null) {
            symbol = rangeStart.getTag();
        } else {
            symbol = null;
        }
        if (BitPacker.allNotNull(symbol, rangeStart) && StructuredTag.matches(rangeStart, rangeEnd)) {
            XmlWriter writer = currentWriter;
            int markerId = WordHelper.writeCustomXmlRangeStart(symbol, this);
            writer.endElement(false);
            writer.endElement(false);
            WordHelper.writeCustomXmlRangeEnd(symbol, writer, markerId);
        }
        return 0;
    }

    @Override
    public int visitTagRangeStart(TagRangeStart rangeStart) {
        StructuredTag symbol = rangeStart.getTag();
        TagRangeEnd rangeEnd = rangeStart.getEnd();
        if (BitPacker.allNotNull(symbol, rangeEnd) && StructuredTag.matches(rangeStart, rangeEnd)) {
            WordHelper.writeStructuredDocumentTag(symbol, this);
            pendingRangeMarks.put(rangeStart.getId(), rangeStart, true);
        }
        return 0;
    }

    @Override
    @Deprecated
    public int visitSubDocument(SubDocument subDocument) {
        WordPackageSaver context = this.exportContext;
        String relationshipId = context.packageWriter.parts.findPart(null, context.getContentRels().officeDocument())
                .relationships.addRelationship(this.exportContext.getContentRels().get(29), UriUtils.encode(subDocument.path), true);
        XmlWriter writer = currentWriter;
        writer.startElement("w:subDoc");
        writer.writeAttributeText("r:id", relationshipId);
        writer.endElement(false);
        return 0;
    }

    @Override
    @Deprecated
    public int visitSegmentF(Table table) {
        currentWriter.endElement(false);
        return 0;
    }

    @Override
    @Deprecated
    public int visitSegmentE(Table table) {
        currentWriter.startElement("w:tbl");
        TableWriters.writeProperties(table.getFormatting().attributes, true, false, this);
        table.closeRows();
        RevisionWriters.writeGrid(currentWriter, table);
        return 0;
    }

    @Override
    @Deprecated
    public final int visitFrameI(FrameRef tag) {
        currentWriter.startElement("w:moveToRangeStart");
        writeRevisionAttributes(tag);
        currentWriter.endElement(false);
        return 0;
    }

    @Override
    @Deprecated
    public final int visitFrameG(FrameRef tag) {
        currentWriter.startElement("w:moveFromRangeStart");
        writeRevisionAttributes(tag);
        currentWriter.endElement(false);
        return 0;
    }

    @Override
    public int visitPositionalTab(PositionalTab tab) {
        currentWriter.startElement("w:r");
        currentWriter.startElement("w:ptab");
        XmlWriter writer = currentWriter;
        writer.writeAttribute("w:relativeTo", RunValues.PTAB_RELATIVE_TO.getName(tab.relativeTo, ""));
        writer.writeAttribute("w:alignment", RunValues.PTAB_ALIGNMENT.getName(tab.alignment, ""));
        writer.writeAttribute("w:leader", RunValues.PTAB_LEADER.getName(tab.leader, ""));
        currentWriter.endElement(false);
        currentWriter.endElement(false);
        return 0;
    }

    @Override
    @Deprecated
    public int visitBookmarkEnd(BookmarkEnd bookmark) {
        int bookmarkId = bookmarkIdMap.get(bookmark.name);
        if (IdRegistry.isMissing(bookmarkId)) {
            throw new IllegalStateException();
        }
        currentWriter.startElement("w:bookmarkEnd");
        currentWriter.writeIntAttribute("w:id", bookmarkId);
        writeDisplacement(bookmark);
        currentWriter.endElement(false);
        return 0;
    }

    public final int getOrAllocateId(int valueId) {
        int annotationId = commentIdMap.get(valueId);
        if (!IntHashMap.isEmptyKey(annotationId)) {
            return annotationId;
        }
        int newId = nextId();
        commentIdMap.insert(valueId, newId, false);
        return newId;
    }

    @Override
    @Deprecated
    public int visitBookmarkStart(BookmarkStart bookmark) {
        int bookmarkId;
        if (bookmarkIdMap.contains(bookmark.name)) {
            bookmarkId = bookmarkIdMap.get(bookmark.name);
        } else {
            bookmarkId = nextId();
            bookmarkIdMap.put(bookmark.name, bookmarkId, true);
        }
        currentWriter.startElement("w:bookmarkStart");
        currentWriter.writeIntAttribute("w:id", bookmarkId);
        currentWriter.writeAttributeText("w:name", bookmark.name);
        if (bookmark.hasColumns()) {
            currentWriter.writeIntAttribute("w:colFirst", bookmark.firstColumn());
            currentWriter.writeIntAttribute("w:colLast", bookmark.lastColumn());
        }
        writeDisplacement(bookmark);
        currentWriter.endElement(false);
        return 0;
    }

    public final XmlWriter createPart(String entryName, String contentType, String relationshipType) {
        Holder<String> relationshipId = new Holder<>(null);
        return createWriter(rootPart, entryName, contentType, relationshipType, relationshipId);
    }

    public final void writePackage() {
        this.rootPart = createMainPart();
        this.footnoteState = new NoteState(0, this);
        endnoteState = new NoteState(1, this);

        int compatMode;
        boolean isMsoCompatMode;
        {
            DocumentPart document = getDocument();
            DocumentSettings settings = ((HostWindow) document).settings;
            ViewSettings viewSettings = settings.view;

            compatMode = getCompatibilityMode();
            isMsoCompatMode = compatMode != 0;

            XmlWriter writer = createPart("settings.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml", getDocumentProperties().get(8));
            pushWriter(writer);

            ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");

            writer.startElement("w:settings");

            if (writer.hasExtraNamespaces())
                writer.writeCompatNamespaces();

            writer.writeAttributeText("xmlns:o", "urn:schemas-microsoft-com:office:office");
            writer.writeAttributeText("xmlns:r", writer.namespaces.relationshipsUri());
            writer.writeAttributeText("xmlns:m", writer.namespaces.mathUri());
            writer.writeAttributeText("xmlns:v", "urn:schemas-microsoft-com:vml");
            writer.writeAttributeText("xmlns:w10", "urn:schemas-microsoft-com:office:word");
            writer.writeAttributeText("xmlns:w", writer.namespaces.wordprocessingUri());

            if (writer.hasExtraNamespaces()) {
                writer.writeWordNamespaces();
                writer.writeWord2010Namespaces();
            }

            writer.writeAttributeText("xmlns:sl", writer.namespaces.uri(3));

            if (writer.hasExtraNamespaces())
                writer.writeIgnorable(false);

            writer.writeBooleanAttribute("w:hideSpellingErrors", settings.hideSpellingErrors);
            writer.writeBooleanAttribute("w:hideGrammaticalErrors", settings.hideGrammaticalErrors);

            {
                WriteProtection writeProtection = settings.writeProtection;

                if (writeProtection.recommended || writeProtection.hasPassword()) {
                    writer.startElement("w:writeProtection");
                    writer.writeOnOffAttribute("w:recommended", writeProtection.recommended);
                    writeProtection.updateHash();
                    WriteHelpers.writePasswordHash(writeProtection.hash, writer);
                    writer.endElement(false);
                }
            }

            int view = viewSettings.view;
            writer.writeAttributeValue("w:view", view != 3 ? view != 4 ? view != 5 ? "" : "web" : "normal" : "masterPages");

            writer.startElement("w:zoom");

            int zoomType = viewSettings.zoomType;
            if (zoomType != 0)
                writer.writeAttribute("w:val", ValueTables.ZOOM.getName(zoomType, "none"));

            String percent = Integer.toString(viewSettings.zoomPercent);
            writer.writeAttribute("w:percent", compatMode == 2 ? StringUtils.concat(percent, "%") : percent);
            writer.endElement(false);

            writer.writeBooleanAttribute("w:removePersonalInformation", settings.removePersonalInformation);
            writer.writeBooleanAttribute("w:removeDateAndTime", settings.removeDateAndTime);
            writer.writeBooleanAttribute("w:doNotDisplayPageBoundaries", viewSettings.doNotDisplayPageBoundaries);
            writer.writeBooleanAttribute("w:displayBackgroundShape", viewSettings.displayBackgroundShape);
            writer.writeBooleanAttribute("w:printPostScriptOverText", settings.printPostScriptOverText);
            writer.writeBooleanAttribute("w:printFractionalCharacterWidth", settings.printFractionalCharacterWidth);
            writer.writeBooleanAttribute("w:printFormsData", settings.printFormsData);

            DocumentPart fontDocument = getDocument();
            XmlWriter fontWriter = currentWriter;
            DocumentSettings fontSettings = ((HostWindow) fontDocument).settings;
            fontWriter.writeBooleanAttribute("w:embedTrueTypeFonts", fontSettings.embedTrueTypeFonts);
            fontWriter.writeBooleanAttribute("w:embedSystemFonts", fontSettings.embedSystemFonts);
            fontWriter.writeBooleanAttribute("w:saveSubsetFonts", fontSettings.saveSubsetFonts);

            writer.writeBooleanAttribute("w:saveFormsData", settings.saveFormsData);
            writer.writeBooleanAttribute("w:mirrorMargins", settings.pageLayout == 1);
            writer.writeBooleanAttribute("w:alignBordersAndEdges", settings.alignBordersAndEdges);
            writer.writeBooleanAttribute("w:bordersDoNotSurroundHeader", settings.bordersDoNotSurroundHeader);
            writer.writeBooleanAttribute("w:bordersDoNotSurroundFooter", settings.bordersDoNotSurroundFooter);
            writer.writeBooleanAttribute("w:gutterAtTop", settings.gutterAtTop);

            if (writer.startElementWithAttributes("w:proofState", "w:spelling", settings.spellingState == 1 ? "clean" : "", "w:grammar", settings.grammarState == 1 ? "clean" : ""))
                writer.endElement(false);

            writer.writeBooleanAttribute("w:formsDesign", viewSettings.formsDesign);

            WriteHelpers.writeRelationshipElement(writer, "w:attachedTemplate", settings.attachedTemplate, getDocumentProperties().get(36));

            writer.writeBooleanAttribute("w:linkStyles", settings.linkStyles);

            if (settings.stylePaneFilter.flags != 0x5024) {
                writer.startElement("w:stylePaneFormatFilter");
                if (compatMode < 2)
                    writer.writeAttributeText("w:val", DateFormatter.toHex(settings.stylePaneFilter.flags));

                if (isMsoCompatMode) {
                    StyleFilter props = settings.stylePaneFilter;

                    writer.writeAttributeText("w:allStyles", PrintUtils.hasFlag(props.flags, 1) ? "1" : "0");
                    writer.writeAttributeText("w:alternateStyleNames", PrintUtils.hasFlag(props.flags, 32768) ? "1" : "0");
                    writer.writeAttributeText("w:clearFormatting", PrintUtils.hasFlag(props.flags, 4096) ? "1" : "0");
                    writer.writeAttributeText("w:customStyles", PrintUtils.hasFlag(props.flags, 2) ? "1" : "0");
                    writer.writeAttributeText("w:directFormattingOnNumbering", PrintUtils.hasFlag(props.flags, 1024) ? "1" : "0");
                    writer.writeAttributeText("w:directFormattingOnParagraphs", PrintUtils.hasFlag(props.flags, 512) ? "1" : "0");
                    writer.writeAttributeText("w:directFormattingOnRuns", PrintUtils.hasFlag(props.flags, 256) ? "1" : "0");
                    writer.writeAttributeText("w:directFormattingOnTables", PrintUtils.hasFlag(props.flags, 2048) ? "1" : "0");
                    writer.writeAttributeText("w:headingStyles", PrintUtils.hasFlag(props.flags, 32) ? "1" : "0");
                    writer.writeAttributeText("w:latentStyles", PrintUtils.hasFlag(props.flags, 4) ? "1" : "0");
                    writer.writeAttributeText("w:numberingStyles", PrintUtils.hasFlag(props.flags, 64) ? "1" : "0");
                    writer.writeAttributeText("w:stylesInUse", PrintUtils.hasFlag(props.flags, 8) ? "1" : "0");
                    writer.writeAttributeText("w:tableStyles", PrintUtils.hasFlag(props.flags, 128) ? "1" : "0");
                    writer.writeAttributeText("w:top3HeadingStyles", PrintUtils.hasFlag(props.flags, 8192) ? "1" : "0");
                    writer.writeAttributeText("w:visibleStyles", PrintUtils.hasFlag(props.flags, 16384) ? "1" : "0");
                }

                writer.endElement(false);
            }

            int sortMethod = settings.stylePaneSortMethod;
            if (sortMethod != 2) {
                writer.writeAttributeValue("w:stylePaneSortMethod", !isMsoCompatMode ? DateFormatter.toHex(LegacyValues.sortMethodCode(sortMethod)) : ValueTables.STYLE_SORT.getName(sortMethod, "default"));
            }

            writer.writeAttributeValue("w:documentType", ValueTables.DOCUMENT_TYPE.getName(settings.documentType, ""));

            RevisionTracker tracker = new RevisionTracker(1);
            {
                ProtectionSpec ps = settings.mailMerge;

                tracker.exporter = this;
                tracker.write(ps, this);
            }

            if (!(settings.commentsVisible && settings.formattingVisible && settings.inkAnnotationsVisible && settings.insDelVisible && settings.markupVisible)) {
                writer.startElement("w:revisionView");
                writer.writeAttributeText("w:comments", settings.commentsVisible ? "1" : "0");
                writer.writeAttributeText("w:formatting", settings.formattingVisible ? "1" : "0");
                writer.writeAttributeText("w:inkAnnotations", settings.inkAnnotationsVisible ? "1" : "0");
                writer.writeAttributeText("w:insDel", settings.insDelVisible ? "1" : "0");
                writer.writeAttributeText("w:markup", settings.markupVisible ? "1" : "0");
                writer.endElement(false);
            }

            writer.writeBooleanAttribute("w:trackRevisions", settings.trackRevisions);
            writer.writeBooleanAttribute("w:doNotTrackMoves", getFeatures().trackMoves ? settings.doNotTrackMoves : true);
            writer.writeBooleanAttribute("w:doNotTrackFormatting", settings.doNotTrackFormatting);

            {
                DocProtection prot = settings.documentProtection;

                if (prot.edit != -1 || prot.formatting) {
                    writer.startElement("w:documentProtection");
                    if (prot.edit != -1)
                        writer.writeAttribute("w:edit", ValueTables.EDIT_PROTECTION.getName(prot.edit, "none"));

                    writer.writeOnOffAttribute("w:formatting", prot.formatting);
                    writer.writeAttributeText("w:enforcement", !prot.enforcement ? "0" : "1");

                    prot.updateHash();
                    WriteHelpers.writePasswordHash(prot.hash, writer);

                    writer.endElement(false);
                }
            }

            writer.writeBooleanAttribute("w:autoFormatOverride", settings.documentProtection.autoFormatOverride);
            writer.writeBooleanAttribute("w:styleLockTheme", settings.styleLockTheme);
            writer.writeBooleanAttribute("w:styleLockQFSet", settings.styleLockQFSet);
            writer.writeIntElement("w:defaultTabStop", settings.defaultTabStop);

            int clickAndTypeStyle = settings.clickAndTypeStyle;
            if (clickAndTypeStyle != 0 && ((HostWindow) document).styles.findOrCreateStyle(clickAndTypeStyle, false) != null)
                writer.writeAttributeValue("w:clickAndTypeStyle", getStyleId(clickAndTypeStyle));

            int defaultTableStyle = settings.defaultTableStyle;
            if (defaultTableStyle != 12287 && ((HostWindow) document).styles.findOrCreateStyle(defaultTableStyle, false) != null)
                writer.writeAttributeValue("w:defaultTableStyle", getStyleId(defaultTableStyle));

            writer.writeBooleanAttribute("w:updateFields", settings.updateFields);
            writer.writeBooleanAttribute("w:forceUpgrade", settings.forceUpgrade);

            {
                HyphenSettings hyphen = settings.hyphenation;

                writer.writeBooleanAttribute("w:autoHyphenation", hyphen.autoHyphenation);
                writer.writeIntValue("w:consecutiveHyphenLimit", hyphen.consecutiveHyphenLimit);

                if (hyphen.hyphenationZone != 0x168)
                    writer.writeIntElement("w:hyphenationZone", hyphen.hyphenationZone);

                writer.writeBooleanAttribute("w:doNotHyphenateCaps", !hyphen.hyphenateCaps);
            }

            writer.writeBooleanAttribute("w:showEnvelope", settings.showEnvelope);
            writer.writeBooleanAttribute("w:evenAndOddHeaders", settings.evenAndOddHeaders);

            {
                boolean printing = settings.pageLayout == 3;
                boolean reversePrinting = settings.pageLayout == 4;
                writer.writeBooleanAttribute("w:bookFoldRevPrinting", reversePrinting);
                writer.writeBooleanAttribute("w:bookFoldPrinting", printing);

                if (printing || reversePrinting)
                    writer.writeIntElement("w:bookFoldPrintingSheets", settings.bookFoldPrintingSheets);
            }

            if (settings.drawingGridHorizontalSpacing != 0xB4)
                writer.writeIntElement("w:drawingGridHorizontalSpacing", settings.drawingGridHorizontalSpacing);

            if (settings.drawingGridVerticalSpacing != 0xB4)
                writer.writeIntElement("w:drawingGridVerticalSpacing", settings.drawingGridVerticalSpacing);

            if (settings.displayHorizontalDrawingGridEvery != 1)
                writer.writeIntElement("w:displayHorizontalDrawingGridEvery", settings.displayHorizontalDrawingGridEvery);

            if (settings.displayVerticalDrawingGridEvery != 1)
                writer.writeIntElement("w:displayVerticalDrawingGridEvery", settings.displayVerticalDrawingGridEvery);

            writer.writeBooleanAttribute("w:doNotUseMarginsForDrawingGridOrigin", !settings.useMarginsForDrawingGridOrigin);

            if (!settings.useMarginsForDrawingGridOrigin) {
                if (settings.drawingGridHorizontalOrigin != 0x708)
                    writer.writeIntElement("w:drawingGridHorizontalOrigin", settings.drawingGridHorizontalOrigin);

                if (settings.drawingGridVerticalOrigin != 0x5A0)
                    writer.writeIntElement("w:drawingGridVerticalOrigin", settings.drawingGridVerticalOrigin);
            }

            writer.writeBooleanAttribute("w:doNotShadeFormData", settings.doNotShadeFormData);
            writer.writeBooleanAttribute("w:noPunctuationKerning", !settings.punctuationKerning);
            writer.writeAttributeValue("w:characterSpacingControl", ValueTables.CHARACTER_SPACING.getName(settings.characterSpacingControl, "DontCompress"));

            writer.writeBooleanAttribute("w:printTwoOnOne", settings.pageLayout == 2);
            writer.writeBooleanAttribute("w:strictFirstAndLastChars", settings.strictFirstAndLastChars);

            {
                int langCode = settings.kinsokuLanguage;

                String langStrCode = langCode == 0 ? "en-US" : LanguageTags.fromLocaleId(langCode);
                NodeChecks.writeKinsoku(settings, writer, langStrCode);
            }

            writer.writeBooleanAttribute("w:doNotEmbedSmartTags", settings.doNotEmbedSmartTags);
            writer.writeBooleanAttribute("w:doNotValidateAgainstSchema", !settings.validateAgainstSchema);
            writer.writeBooleanAttribute("w:saveInvalidXml", settings.saveInvalidXml);
            writer.writeBooleanAttribute("w:ignoreMixedContent", settings.ignoreMixedContent);
            writer.writeBooleanAttribute("w:alwaysShowPlaceholderText", settings.alwaysShowPlaceholderText);
            writer.writeBooleanAttribute("w:doNotDemarcateInvalidXml", settings.doNotDemarcateInvalidXml);
            writer.writeBooleanAttribute("w:saveXmlDataOnly", settings.saveXmlDataOnly);
            writer.writeBooleanAttribute("w:useXSLTWhenSaving", settings.useXsltWhenSaving);
            WriteHelpers.writeRelationshipElement(writer, "w:saveThroughXslt", settings.saveThroughXslt, getDocumentProperties().get(51));
            writer.writeBooleanAttribute("w:showXMLTags", settings.showXmlTags);
            writer.writeBooleanAttribute("w:alwaysMergeEmptyNamespace", settings.alwaysMergeEmptyNamespace);

            Platform versionInfo = settings.noteProperties;

            this.footnoteState.applyProperties(versionInfo, true);
            endnoteState.applyProperties(versionInfo, true);

            {
                CompatibilityOptions compat = settings.compatibility;

                writer.startElement("w:compat");

                if (compatMode == 2) {
                    writer.writeBooleanAttribute("w:spaceForUL", compat.spaceForUL());
                    writer.writeBooleanAttribute("w:balanceSingleByteDoubleByteWidth", compat.balanceSingleByteDoubleByteWidth());
                    writer.writeBooleanAttribute("w:doNotLeaveBackslashAlone", compat.doNotLeaveBackslashAlone());
                    writer.writeBooleanAttribute("w:ulTrailSpace", compat.ulTrailSpace());
                    writer.writeBooleanAttribute("w:doNotExpandShiftReturn", compat.doNotExpandShiftReturn());
                    writer.writeBooleanAttribute("w:adjustLineHeightInTable", compat.adjustLineHeightInTable());
                    writer.writeBooleanAttribute("w:applyBreakingRules", compat.applyBreakingRules());
                } else {
                    writer.writeBooleanAttribute("w:useSingleBorderforContiguousCells", compat.useSingleBorderForContiguousCells());
                    writer.writeBooleanAttribute("w:wpJustification", compat.wpJustification());
                    writer.writeBooleanAttribute("w:noTabHangInd", compat.noTabHangInd());
                    writer.writeBooleanAttribute("w:noLeading", compat.noLeading());
                    writer.writeBooleanAttribute("w:spaceForUL", compat.spaceForUL());
                    writer.writeBooleanAttribute("w:noColumnBalance", compat.noColumnBalance());
                    writer.writeBooleanAttribute("w:balanceSingleByteDoubleByteWidth", compat.balanceSingleByteDoubleByteWidth());
                    writer.writeBooleanAttribute("w:noExtraLineSpacing", compat.noExtraLineSpacing());
                    writer.writeBooleanAttribute("w:doNotLeaveBackslashAlone", compat.doNotLeaveBackslashAlone());
                    writer.writeBooleanAttribute("w:ulTrailSpace", compat.ulTrailSpace());
                    writer.writeBooleanAttribute("w:doNotExpandShiftReturn", compat.doNotExpandShiftReturn());
                    writer.writeBooleanAttribute("w:spacingInWholePoints", compat.spacingInWholePoints());
                    writer.writeBooleanAttribute("w:lineWrapLikeWord6", compat.lineWrapLikeWord6());
                    writer.writeBooleanAttribute("w:printBodyTextBeforeHeader", compat.printBodyTextBeforeHeader());
                    writer.writeBooleanAttribute("w:printColBlack", compat.printColBlack());
                    writer.writeBooleanAttribute("w:showBreaksInFrames", compat.showBreaksInFrames());
                    writer.writeBooleanAttribute("w:subFontBySize", compat.subFontBySize());
                    writer.writeBooleanAttribute("w:suppressBottomSpacing", compat.suppressBottomSpacing());
                    writer.writeBooleanAttribute("w:suppressTopSpacing", compat.suppressTopSpacing());
                    writer.writeBooleanAttribute("w:suppressSpacingAtTopOfPage", compat.suppressSpacingAtTopOfPage());
                    writer.writeBooleanAttribute("w:suppressTopSpacingWP", compat.suppressTopSpacingWP());
                    writer.writeBooleanAttribute("w:suppressSpBfAfterPgBrk", compat.suppressSpBfAfterPgBrk());
                    writer.writeBooleanAttribute("w:swapBordersFacingPages", compat.swapBordersFacingPages());
                    writer.writeBooleanAttribute("w:convMailMergeEsc", compat.convMailMergeEsc());
                    writer.writeBooleanAttribute("w:truncateFontHeightsLikeWP6", compat.truncateFontHeightsLikeWP6());
                    writer.writeBooleanAttribute("w:mwSmallCaps", compat.mwSmallCaps());
                    writer.writeBooleanAttribute("w:usePrinterMetrics", compat.usePrinterMetrics());
                    writer.writeBooleanAttribute("w:doNotSuppressParagraphBorders", compat.doNotSuppressParagraphBorders());
                    writer.writeBooleanAttribute("w:wrapTrailSpaces", compat.wrapTrailSpaces());
                    writer.writeBooleanAttribute("w:footnoteLayoutLikeWW8", compat.footnoteLayoutLikeWW8());
                    writer.writeBooleanAttribute("w:shapeLayoutLikeWW8", compat.shapeLayoutLikeWW8());
                    writer.writeBooleanAttribute("w:alignTablesRowByRow", compat.alignTablesRowByRow());
                    writer.writeBooleanAttribute("w:forgetLastTabAlignment", compat.forgetLastTabAlignment());
                    writer.writeBooleanAttribute("w:adjustLineHeightInTable", compat.adjustLineHeightInTable());
                    writer.writeBooleanAttribute("w:autoSpaceLikeWord95", compat.autoSpaceLikeWord95());
                    writer.writeBooleanAttribute("w:noSpaceRaiseLower", compat.noSpaceRaiseLower());
                    writer.writeBooleanAttribute("w:doNotUseHTMLParagraphAutoSpacing", compat.doNotUseHTMLParagraphAutoSpacing());
                    writer.writeBooleanAttribute("w:layoutRawTableWidth", compat.layoutRawTableWidth());
                    writer.writeBooleanAttribute("w:layoutTableRowsApart", compat.layoutTableRowsApart());
                    writer.writeBooleanAttribute("w:useWord97LineBreakRules", compat.useWord97LineBreakRules());
                    writer.writeBooleanAttribute("w:doNotBreakWrappedTables", compat.doNotBreakWrappedTables());
                    writer.writeBooleanAttribute("w:doNotSnapToGridInCell", compat.doNotSnapToGridInCell());
                    writer.writeBooleanAttribute("w:selectFldWithFirstOrLastChar", compat.selectFldWithFirstOrLastChar());
                    writer.writeBooleanAttribute("w:applyBreakingRules", compat.applyBreakingRules());
                    writer.writeBooleanAttribute("w:doNotWrapTextWithPunct", compat.doNotWrapTextWithPunct());
                    writer.writeBooleanAttribute("w:doNotUseEastAsianBreakRules", compat.doNotUseEastAsianBreakRules());
                    writer.writeBooleanAttribute("w:useWord2002TableStyleRules", compat.useWord2002TableStyleRules());
                    writer.writeBooleanAttribute("w:growAutofit", compat.growAutofit());
                    writer.writeBooleanAttribute("w:useFELayout", compat.useFELayout());
                    writer.writeBooleanAttribute("w:useNormalStyleForList", compat.useNormalStyleForList());
                    writer.writeBooleanAttribute("w:doNotUseIndentAsNumberingTabStop", compat.doNotUseIndentAsNumberingTabStop());
                    writer.writeBooleanAttribute("w:useAltKinsokuLineBreakRules", compat.useAltKinsokuLineBreakRules());
                    writer.writeBooleanAttribute("w:allowSpaceOfSameStyleInTable", compat.allowSpaceOfSameStyleInTable());
                    writer.writeBooleanAttribute("w:doNotSuppressIndentation", compat.doNotSuppressIndentation());
                    writer.writeBooleanAttribute("w:doNotAutofitConstrainedTables", compat.doNotAutofitConstrainedTables());
                    writer.writeBooleanAttribute("w:autofitToFirstFixedWidthCell", compat.autofitToFirstFixedWidthCell());
                    writer.writeBooleanAttribute("w:underlineTabInNumList", compat.underlineTabInNumList());
                    writer.writeBooleanAttribute("w:displayHangulFixedWidth", compat.displayHangulFixedWidth());
                    writer.writeBooleanAttribute("w:splitPgBreakAndParaMark", compat.splitPgBreakAndParaMark());
                    writer.writeBooleanAttribute("w:doNotVertAlignCellWithSp", compat.doNotVertAlignCellWithSp());
                    writer.writeBooleanAttribute("w:doNotBreakConstrainedForcedTable", compat.doNotBreakConstrainedForcedTable());
                    writer.writeBooleanAttribute("w:doNotVertAlignInTxbx", compat.doNotVertAlignInTxbx());
                    writer.writeBooleanAttribute("w:useAnsiKerningPairs", compat.useAnsiKerningPairs());
                    writer.writeBooleanAttribute("w:cachedColBalance", compat.cachedColBalance());
                    writer.writeBooleanAttribute("w:wpSpaceWidth", compat.wpSpaceWidth());
                }

                if (compat.settings.getCount() != 0 && compatMode != 0) {
                    CompatSettingList compatSettings = compat.settings;
                    for (int index = 0; index < compatSettings.getCount(); index++) {
                        writer.startElement("w:compatSetting");
                        writer.writeAttribute("w:name", compatSettings.get(index).name);
                        writer.writeAttribute("w:uri", compatSettings.get(index).uri);
                        writer.writeAttribute("w:val", compatSettings.get(index).value);
                        writer.endElement(false);
                    }
                }

                writer.endElement(false);
            }

            NodeChecks.writeRsids(settings, writer, 20);

            DocVarStore store = document.getVariables();

            if (store.entries.count > 0) {
                writer.startElement("w:docVars");
                Iterator<Map.Entry<String, String>> iterator = store.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> docVar = iterator.next();
                    String value = docVar.getValue() != null ? docVar.getValue().replace("\u000b", "_x000b_") : null;

                    if (writer.startElementWithAttributes("w:docVar", "w:name", docVar.getKey(), "w:val", value))
                        writer.endElement(false);
                }
                writer.endElement(false);
            }

            {
                MathSettings m = settings.mathSettings;

                if (m.breakBinary != 0 || m.breakBinarySubtraction != 0 || m.defaultJustification != 0x1 || !m.displayDefault ||
                        m.integralLimit != 0x0 || m.interSpacing != 0x0 || m.intraSpacing != 0x0 || m.leftMargin != 0x0 || m.rightMargin != 0x0 ||
                        !"".equals(m.mathFont) || m.naryLimit != 0x1 || m.postSpacing != 0x0 || m.preSpacing != 0x0 || m.smallFraction ||
                        m.wrapIndent != 0x5A0 || m.wrapRight) {
                    m = settings.mathSettings;

                    writer.startElement("m:mathPr");
                    writer.writeAttributeValue("m:mathFont", m.mathFont);

                    if (m.breakBinary != 0x0)
                        writer.writeAttributeValue("m:brkBin", ValueTables.BREAK_BINARY.getName(m.breakBinary, ""));

                    if (m.breakBinarySubtraction != 0x0)
                        writer.writeAttributeValue("m:brkBinSub", ValueTables.BREAK_BINARY_SUBTRACTION.getName(m.breakBinarySubtraction, ""));

                    writer.writeBooleanAttribute("m:smallFrac", m.smallFraction);

                    if (!m.displayDefault)
                        writer.writeBooleanElement("m:dispDef", m.displayDefault);

                    if (m.leftMargin != 0x0)
                        writer.writeIntElement("m:lMargin", m.leftMargin);

                    if (m.rightMargin != 0x0)
                        writer.writeIntElement("m:rMargin", m.rightMargin);

                    if (m.defaultJustification != 0x1)
                        writer.writeAttributeValue("m:defJc", RunValues.JUSTIFICATION.getName(m.defaultJustification, ""));

                    if (m.preSpacing != 0x0)
                        writer.writeIntElement("m:preSp", m.preSpacing);

                    if (m.postSpacing != 0x0)
                        writer.writeIntElement("m:postSp", m.postSpacing);

                    if (m.interSpacing != 0x0)
                        writer.writeIntElement("m:interSp", m.interSpacing);

                    if (m.intraSpacing != 0x0)
                        writer.writeIntElement("m:intraSp", m.intraSpacing);

                    if (m.wrapIndent != 0x5A0)
                        writer.writeIntElement("m:wrapIndent", m.wrapIndent);

                    writer.writeBooleanAttribute("m:wrapRight", m.wrapRight);

                    if (m.integralLimit != 0x0)
                        writer.writeAttributeValue("m:intLim", RunValues.limitLocation(m.integralLimit));

                    if (m.naryLimit != 0x1)
                        writer.writeAttributeValue("m:naryLim", RunValues.limitLocation(m.naryLimit));

                    writer.endElement(false);
                }
            }

            if (compatMode == 0)
                writer.writeBooleanAttribute("w:uiCompat97To2003", settings.compatibility.uiCompat97To2003());

            {
                ThemeFontLang props = settings.themeFontLang;

                String langBidi = LanguageTags.fromLocaleId(props.bidi);
                String langFarEast = LanguageTags.fromLocaleId(props.eastAsia);

                if (writer.startElementWithAttributes("w:themeFontLang", "w:val", LanguageTags.fromLocaleId(props.latin), "w:eastAsia", langFarEast, "w:bidi", langBidi))
                    writer.endElement(false);
            }

            if (getFeatures().writeColorSchemeMapping) {
                writer.startElement("w:clrSchemeMapping");
                writer.writeAttribute("w:bg1", "light1");
                writer.writeAttribute("w:t1", "dark1");
                writer.writeAttribute("w:bg2", "light2");
                writer.writeAttribute("w:t2", "dark2");
                writer.writeAttribute("w:accent1", "accent1");
                writer.writeAttribute("w:accent2", "accent2");
                writer.writeAttribute("w:accent3", "accent3");
                writer.writeAttribute("w:accent4", "accent4");
                writer.writeAttribute("w:accent5", "accent5");
                writer.writeAttribute("w:accent6", "accent6");
                writer.writeAttribute("w:hyperlink", "hyperlink");
                writer.writeAttribute("w:followedHyperlink", "followedHyperlink");
                writer.endElement(false);
            }

            if (getFeatures().writeSubdocStats)
                writer.writeBooleanAttribute("w:doNotIncludeSubdocsInStats", settings.doNotIncludeSubdocsInStats);

            writer.writeBooleanAttribute("w:doNotEmbedSmartTags", settings.doNotEmbedSmartTags);
            writer.writeBooleanAttribute("w:doNotAutoCompressPictures", settings.doNotAutoCompressPictures);

            if (compatMode < 2) {
                WriterHelpers.writeSeparator(writer, this.exportContext.context, false);
                WriterHelpers.writeSeparator(writer, this.exportContext.context, true);
            }

            if (isMsoCompatMode) {
                writer.writeBooleanAttribute("w14:discardImageEditingData", settings.discardImageEditingData);

                int imageDpi = settings.defaultImageDpi;
                if (imageDpi > 0 && writer.startElementWithAttributes("w14:defaultImageDpi", "w14:val", imageDpi))
                    writer.endElement(false);

                if (writer.startElementWithAttributes("w14:docId", "w14:val", settings.docId14))
                    writer.endElement(false);

                writer.writeBooleanAttribute("w15:chartTrackingRefBased", settings.chartTrackingRefBased);

                if (writer.startElementWithAttributes("w15:docId", "w15:val", settings.docId15))
                    writer.endElement(false);
            }

            writer.close();

            popWriter();
        }

        {
            boolean hasFrames = this.exportContext.context.hasFrames;

            DocumentPart document = getDocument();
            DocumentSettings settings = ((HostWindow) document).settings;

            XmlWriter writer = createPart("webSettings.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.webSettings+xml", getDocumentProperties().get(9));

            ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");
            writer.startElement("w:webSettings");
            writer.writeDefaultNamespaces();

            if (document.getKind() == 1 && hasFrames)
                NodeChecks.writeFrameset((HostWindow) document, writer);

            writer.writeAttributeValue("w:encoding", settings.encoding);

            if (document.getKind() == 1)
                WriterHelpers.writeDivs((HostWindow) document, writer, true, getDocumentProperties().get(49));

            if (settings.optimizeForBrowser) {
                writer.startElement("w:optimizeForBrowser");
                if (getCompatibilityMode() != 0) {
                    int target = settings.browserTarget;
                    if (target != 0)
                        writer.writeAttribute("target", ValueTables.BROWSER_TARGET.getName(target, ""));
                }

                writer.endElement(false);
            }

            writer.writeBooleanAttribute("w:relyOnVML", settings.relyOnVml);
            writer.writeBooleanAttribute("w:allowPNG", settings.allowPng);
            writer.writeBooleanAttribute("w:doNotRelyOnCSS", settings.doNotRelyOnCss);
            writer.writeBooleanAttribute("w:doNotSaveAsSingleFile", settings.doNotSaveAsSingleFile);
            writer.writeBooleanAttribute("w:doNotOrganizeInFolder", settings.doNotOrganizeInFolder);
            writer.writeBooleanAttribute("w:doNotUseLongFileNames", settings.doNotUseLongFileNames);

            if (settings.pixelsPerInch != 0x60)
                writer.writeIntElement("w:pixelsPerInch", settings.pixelsPerInch);

            int targetScreenSize = settings.targetScreenSize;
            if (targetScreenSize != 3)
                writer.writeAttributeValue("w:targetScreenSz", LegacyValues.TARGET_SCREEN_SIZE.getName(targetScreenSize, ""));

            writer.close();

            new PartWriter(this).write();
        }

        PackagePart mainPart = this.rootPart;
        int mainCompatMode = getCompatibilityMode();
        int mainCompatVersion = compatVersion();
        WriterSettings mainOptions = this.options;
        pushWriter(new XmlWriter(mainPart, false, mainCompatMode, mainCompatVersion, mainOptions));

        writeAfterParts();

        ActiveXSupport.writeAll(this);
        WordHelper.writeStylesPart(this);
        WordHelper.writePeoplePart(this);
        ShapeExporter comments = this.commentExporter;
        if (comments != null)
            comments.closeWriters();

        XmlWriter footnoteWriter = this.footnoteState.writer;
        if (footnoteWriter != null)
            footnoteWriter.close();
        XmlWriter endnoteWriter = endnoteState.writer;
        if (endnoteWriter != null)
            endnoteWriter.close();

        popWriter();
    }

    @Override
    @Deprecated
    public int visitSecondary(TableCell cell) {
        currentWriter.endElement(false);
        return 0;
    }

    public final String resolveTarget(String targetFileName) {
        return currentWriter.part.relationships.addRelationship(exportContext.getContentRels().get(35), targetFileName, !UriUtils.isAbsoluteUri(targetFileName));
    }

    @Override
    @Deprecated
    public int visitPrimary(TableCell cell) {
        currentWriter.startElement("w:tc");
        WriterHelpers.writeCellProperties(cell.state, this);
        return 0;
    }

    // Counters are 1-based and kept per relationship type.
    public final int nextCounter(String type) {
        WordPackageSaver context = this.exportContext;
        int index = context.counters.get(type);
        if (IdRegistry.isMissing(index)) {
            index = 0;
        }
        index++;
        context.counters.put(type, index, false);
        return index;
    }

    @Override
    @Deprecated
    public int visitAnnotationAlt(Annotation comment) {
        ShapeExporter exporter = this.commentExporter;
        ((XmlWriter) exporter.state).endElement(false);
        ((AbstractDocxExporter) exporter.context).popWriter();
        return 0;
    }

    public final void writeSections(ContainerNode<DocNode> parent) {
        for (DocNode node = parent.firstChild; node != null; node = node.nextSibling) {
            lastParagraph = (lastParagraphNode = (RowNode) node).getBody().getLastParagraph();
            lastParagraphNode.getBody().acceptChildren(this);
        }
    }

    /**
     * Writes the body of a document part: the content of each of its sections in order. The part
     * keeps its sections in a list rather than as child nodes, so no paragraph takes a section's
     * w:sectPr here; the caller writes the last section's after the body.
     */
    public final void writeSections(DocumentPart part) {
        for (Section section : part.sections) {
            section.acceptChildren(this);
        }
    }

    /** The settings of the document being written (HostWindow.getSettings). */
    public final DocumentSettings getDocumentSettings() {
        return ((HostWindow) document).getSettings();
    }

    public final void writeRangeMarker(DocNode anchorTag, String elementName) {
        currentWriter.startElement(elementName);
        currentWriter.writeIntAttribute("w:id", getOrAllocateId(((DisplacedNode) anchorTag).getId()));
        writeDisplacement((DisplacedNode) anchorTag);
        currentWriter.endElement(false);
    }

    public final void writeRevisionAttributes(FrameRef tag) {
        currentWriter.writeIntAttribute("w:id", getOrAllocateId(tag.id));
        currentWriter.writeAttribute("w:author", tag.author);
        currentWriter.writeDate("w:date", tag.date);
        currentWriter.writeAttribute("w:name", tag.name);
        writeDisplacement(tag);

        int columns = tag.columns;
        if ((columns & 0x8000) == 0x8000) {
            currentWriter.writeIntAttribute("w:colFirst", columns & 0x7f);
            currentWriter.writeIntAttribute("w:colLast", ((tag.columns & 0x7f00) >> 8) - 1);
        }
    }

    @Override
    @Deprecated
    public int visitAnnotation(Annotation comment) {
        boolean isComment = comment.getDocument().getKind() != 7;

        if (!isComment)
            return 1;

        int commentId = getOrAllocateId(comment.width);
        AnnotationWriter annotations = this.annotationWriter;
        ConfigSource properties = comment.config;
        annotations.track(properties, properties, true);

        currentWriter.startElement("w:commentReference");
        currentWriter.writeIntAttribute("w:id", commentId);
        currentWriter.endElement(false);
        this.annotationWriter.addReference(comment.config);

        if (this.commentExporter == null)
            this.commentExporter = new ShapeExporter(this);

        ShapeExporter exporter = this.commentExporter;
        int index = exporter.assignCommentId(comment);
        exporter.writeCommentEx(comment, index);
        exporter.writeCommentId(comment, index);
        exporter.writeCommentExtensible(comment);
        ((XmlWriter) exporter.state).startElement("w:comment");
        ((XmlWriter) exporter.state).writeIntAttribute("w:id", commentId);
        ((XmlWriter) exporter.state).writeAttribute("w:author", comment.author);
        if (!java.util.Objects.equals(comment.strokeColor, DateValue.minValue)) {
            ((XmlWriter) exporter.state).writeDate("w:date", comment.strokeColor);
        }
        ((XmlWriter) exporter.state).writeAttribute("w:initials", comment.initial);
        ((AbstractDocxExporter) exporter.context).pushWriter((XmlWriter) exporter.state);
        return 0;
    }

    public final XmlWriter createWriter(PackagePart sourcePart, String entryName, String contentType, String relationshipType, Holder<String> relationshipId) {
        PackagePart part = exportContext.packageWriter.parts.addPart(sourcePart, entryName, contentType, relationshipType, relationshipId);

        return new XmlWriter(part, false, getCompatibilityMode(), compatVersion(), this.options);
    }

    public final void pushWriter(XmlWriter partWriter) {
        writerStack.push(currentWriter);
        currentWriter = partWriter;

        if (isAuxiliaryPart())
            ((ObjectStack) drawingWriter.depthStack).push(0);
    }

    public final PackagePart addEmbeddedObject(Tokenizer oleObj, String path, String uri) {
        String definedClassId = oleObj.getContentInfo().contentTypeFor(oleObj.getProgId());
        String fullPath = StringUtils.format("/word/embeddings/{0}{1}{2}", path, nextCounter(uri), RunValues.extensionFor(definedClassId));

        PartPaths partSystem = exportContext.packageWriter.parts;

        PackagePart relSource = currentWriter.part;
        String target = relSource != null ? PartPaths.resolve(relSource.name, fullPath) : fullPath;

        PackagePart part = new PackagePart(target, definedClassId);
        ((OrderedMap) partSystem.index.entries).put(part.name, part);

        String rId = (relSource != null ? relSource.relationships : partSystem.relationships).addRelationship(uri, part.name, false);
        currentWriter.writeAttribute("r:id", rId);

        return part;
    }

    @Override
    @Deprecated
    public int visitPermissionStart(PermissionStart permission) {
        currentWriter.startElement("w:permStart");
        currentWriter.writeIntAttribute("w:id", getOrAllocateId(permission.id));
        writeDisplacement(permission);
        if (permission.hasColumns()) {
            currentWriter.writeIntAttribute("w:colFirst", permission.columns & 0x7f);
            currentWriter.writeIntAttribute("w:colLast", permission.lastColumn());
        }
        currentWriter.writeAttribute("w:ed", permission.editor);
        XmlWriter writer = currentWriter;
        writer.writeAttribute("w:edGrp", ValueTables.EDITOR_GROUP.getName(permission.group, ""));
        currentWriter.endElement(false);
        return 0;
    }

    public final void writeDisplacement(DisplacedNode displacement) {
        if (displacement.getDisplacement() != 2) {
            XmlWriter writer = currentWriter;
            writer.writeAttribute("w:displacedByCustomXml", ValueTables.DISPLACED_BY_CUSTOM_XML.getName(displacement.getDisplacement(), ""));
        }
    }

    public final int compatVersion() {
        CompatInfo flavorValue = exportContext.getFormat().compatInfo;
        if (flavorValue != null) {
            return flavorValue.version;
        }
        return 0;
    }

    @Override
    @Deprecated
    public int visitFootnoteEnd(Footnote note) {
        NoteState info;
        String elementName;

        int type = note.type;
        if (type != 0) {
            if (type != 1) {
                throw new IllegalStateException("Unknown footnote type.");
            }
            info = this.endnoteState;
            elementName = "w:endnoteReference";
        } else {
            info = footnoteState;
            elementName = "w:footnoteReference";
        }

        info.writer.endElement(false);
        info.exporter.popWriter();

        int noteId = info.counter++;
        currentWriter.startElement(elementName);
        currentWriter.writeOnOffAttribute("w:customMarkFollows", !note.isAutoNumbered);
        currentWriter.writeIntAttribute("w:id", noteId);
        currentWriter.endElement(false);

        if (!note.isAutoNumbered)
            writeRunText(currentWriter, note);

        annotationWriter.addReference(note.runProperties);
        return 0;
    }

    @Override
    @Deprecated
    public int visitFootnoteStart(Footnote note) {
        NoteState info;

        AnnotationWriter annotations = this.annotationWriter;
        ConfigSource properties = note.runProperties;
        annotations.track(properties, properties, false);

        int type = note.type;
        if (type != 0) {
            if (type != 1) {
                throw new IllegalStateException("Unknown footnote type.");
            }
            this.annotationWriter.noteKind = 1;
            info = this.endnoteState;
        } else {
            this.annotationWriter.noteKind = 0;
            info = footnoteState;
        }

        info.begin(-1);
        return 0;
    }

    public final FeatureFlags getFeatures() {
        return (FeatureFlags) exportContext.getFormat().features;
    }

    @Override
    @Deprecated
    public final String getStyleId(int index) {
        return stringTable.names.get(index);
    }

    public final boolean isAuxiliaryPart() {
        String contentType = currentWriter.part.contentType;
        return "application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml".equals(contentType)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml".equals(contentType)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml".equals(contentType);
    }

    public final void popWriter() {
        if (isAuxiliaryPart())
            ((ObjectStack) drawingWriter.depthStack).pop();

        currentWriter = writerStack.pop();
    }

    @Override
    @Deprecated
    public final SaveContext getModel() {
        return exportContext.context;
    }

    @Override
    @Deprecated
    public int visitGroupShapeEnd(ShapeGroup node) {
        if (node.markupLanguage == 0) {
            finishDrawingNode(node);
            return 0;
        }
        ExportHelpers.finishShape(node, currentWriter);
        currentWriter.endElement(false);
        if (node.isDrawingMl()) {
            writeObjectEnd(node);
        }
        return 0;
    }

    @Override
    @Deprecated
    public int visitGroupShapeStart(ShapeGroup node) {
        if (node.markupLanguage == 0)
            return writeDrawingNode(node);

        if (node.isDrawingMl())
            writeObjectStart(node);

        ExportHelpers.writeShape(node, false, currentWriter, this);

        return 0;
    }

    @Override
    public final String lookupStyleId(int shapeNameIndex) {
        if (styleIdCache == null) {
            styleIdCache = new IntMap<>(0);
            DocumentPart document = getDocument();
            NodeCollection shapes = new NodeCollection<>(document, 18, true);
            NodeIterator iterator = new NodeIterator<>(shapes);
            while (iterator.hasNext()) {
                String name = ((Shape) iterator.next()).getName();
                if (StringUtils.startsWith(name, "_s", 5)) {
                    styleIdCache.put(PictureUtils.keyOf(name), name, false);
                }
            }
        }
        return styleIdCache.get(shapeNameIndex);
    }

    @Override
    public final int getCompatibilityMode() {
        return exportContext.getTargetType();
    }

    public final void writeObjectEnd(Shape shape) {
        currentWriter.endElement(false);
        if (isAlternateRequired(shape)) {
            writeAlternateFallback(shape);
            annotationWriter.addReference(shape.style);
            return;
        }
        if (altContentDepth == 0) {
            annotationWriter.addReference(shape.style);
        }
    }

    @Override
    @Deprecated
    public int visitNoteL(NoteNode note) {
        ActiveXSupport.writeNoteStart(note.content, note.format, this);
        return 0;
    }

    public final void writeObjectStart(Shape shape) {
        if (isAlternateRequired(shape)) {
            annotationWriter.track(shape.style, shape, true);
            writeAlternateChoice(shape);
        } else if (altContentDepth == 0)
            annotationWriter.track(shape.style, shape, false);

        if (shape.isObject() && (shape.isActiveXControl() || shape.isOleObject()))
            currentWriter.startElement("w:object");
        else
            currentWriter.startElement("w:pict");
    }

    @Override
    @Deprecated
    public int visitFrameEnd(SiblingNode paragraph) {
        ObjectStack<String> stack = ByteUtil.mapGet(openTagStacks, paragraph);
        if (stack != null) {
            while (stack.size() > 0) {
                XmlWriter writer = currentWriter;
                stack.pop();
                writer.endElement(false);
            }
        }

        currentWriter.endElement(false);

        ParagraphIterator iterator = this.footnoteSettings;
        if (iterator != null)
            iterator.advance(false);

        return 0;
    }

    public final void writeAlternateFallback(Shape shape) {
        currentWriter.endElement(false);
        currentWriter.startElement("mc:Fallback");
        altContentDepth++;

        DocNode content;
        if (shape.getFallbackShape() != null) {
            content = shape.getFallbackShape();
            content.accept(this);
        } else if (shape.markupLanguage == 0) {
            content = ShapeHelpers.createFallback(shape, exportContext.context, true);
            if (content != null)
                content.accept(this);
        }

        currentWriter.endElement(false);
        altContentDepth--;
        currentWriter.endElement(false);
    }

    @Override
    @Deprecated
    public final void writeTextEffects(WriterHost owner, ConfigSource properties) {
        AbstractDocxExporter host = (AbstractDocxExporter) owner;
        if (host.getCompatibilityMode() == 0)
            return;
        XmlWriter writer = owner.getWriter();
        Object value = properties.getValue(810);
        if (!isEmptyOrUnknown(value)) {
            DrawingWriter.writeEffect("w14:shadow", (DrawingEffect) value, host);
        }
        value = properties.getValue(815);
        if (!isEmptyOrUnknown(value)) {
            OoxmlWriters.writeScene3d("w14", (Scene3d) value, host, true);
        }
        value = properties.getValue(820);
        if (!isEmptyOrUnknown(value)) {
            DrawingWriter.writeEffect("w14:reflection", (DrawingEffect) value, host);
        }
        value = properties.getValue(825);
        if (!isEmptyOrUnknown(value)) {
            DrawingWriter.writeLine("w14:textOutline", (LineFormat) value, host);
        }
        value = properties.getValue(830);
        if (!isEmptyOrUnknown(value)) {
            writer.startElement("w14:textFill");
            FillWriter.writeFill((Fill) value, host, true);
            writer.endElement(false);
        }
        value = properties.getValue(835);
        if (!isEmptyOrUnknown(value)) {
            DrawingWriter.writeEffect("w14:glow", (DrawingEffect) value, host);
        }
        value = properties.getValue(840);
        if (!isEmptyOrUnknown(value)) {
            OoxmlWriters.writeShape3d("w14", (Shape3d) value, host, true);
        }
        value = properties.getValue(850);
        if (value != null) {
            String ligatures;
            int val = (Integer) value;
            if (val == 0)
                ligatures = "none";
            else if (val == 15)
                ligatures = "all";
            else {
                StringBuilder sb = new StringBuilder();
                if ((val & 1) != 0)
                    sb.append("Standard");
                if ((val & 2) != 0)
                    sb.append("Contextual");
                if ((val & 4) != 0)
                    sb.append("Historical");
                if ((val & 8) != 0)
                    sb.append("Discretional");
                String combined = sb.toString();
                ligatures = StringUtils.format("{0}{1}", combined.substring(0, 1).toLowerCase(), combined.substring(1));
            }
            writer.writeAttributeValue("w14:ligatures", ligatures);
        }
        value = properties.getValue(855);
        String numSpacing = "";
        if (value != null) {
            int intValue = (Integer) value;
            writer.writeAttributeValue("w14:numForm", intValue != 0 ? intValue != 1 ? intValue != 2 ? "" : "oldStyle" : "lining" : "default");
        }
        value = properties.getValue(860);
        if (value != null) {
            int intValue = (Integer) value;
            if (intValue == 0)
                numSpacing = "default";
            else if (intValue == 1)
                numSpacing = "proportional";
            else if (intValue == 2)
                numSpacing = "tabular";
            writer.writeAttributeValue("w14:numSpacing", numSpacing);
        }
        value = properties.getValue(865);
        if (value != null) {
            int intValue = (Integer) value;
            if (intValue == 0)
                writer.writeMarkup("<w14:stylisticSets xmlns:w14=\"http://schemas.microsoft.com/office/word/2010/wordml\" />", false);
            else {
                writer.startElement("w14:stylisticSets");
                for (int shift = 1; shift <= 524288; shift <<= 1) {
                    if ((intValue & shift) != 0) {
                        String setId;
                        switch (shift) {
                            case 1:
                                setId = "1";
                                break;
                            case 2:
                                setId = "2";
                                break;
                            case 4:
                                setId = "3";
                                break;
                            case 8:
                                setId = "4";
                                break;
                            case 16:
                                setId = "5";
                                break;
                            case 32:
                                setId = "6";
                                break;
                            case 64:
                                setId = "7";
                                break;
                            case 128:
                                setId = "8";
                                break;
                            case 256:
                                setId = "9";
                                break;
                            case 512:
                                setId = "10";
                                break;
                            case 1024:
                                setId = "11";
                                break;
                            case 2048:
                                setId = "12";
                                break;
                            case 4096:
                                setId = "13";
                                break;
                            case 8192:
                                setId = "14";
                                break;
                            case 16384:
                                setId = "15";
                                break;
                            case 32768:
                                setId = "16";
                                break;
                            case 65536:
                                setId = "17";
                                break;
                            case 131072:
                                setId = "18";
                                break;
                            case 262144:
                                setId = "19";
                                break;
                            case 524288:
                                setId = "20";
                                break;
                            default:
                                setId = "0";
                                break;
                        }
                        if (writer.startElementWithAttributes("w14:styleSet", "w14:id", setId))
                            writer.endElement(false);
                    }
                }
                writer.endElement(false);
            }
        }
        if (properties.indexOf(870) >= 0) {
            writer.writeBooleanElement("w14:cntxtAlts", (Boolean) properties.getValue(870));
        }
    }

    @Override
    @Deprecated
    public int visitFrameStart(SiblingNode node) {
        currentWriter.startElement("w:p");

        currentWriter.rsid = RsidFormatter.format(node.propertySet.getValue(40));
        XmlWriter writer = currentWriter;
        writer.writeAttribute("w:rsidR", writer.rsid);
        currentWriter.writeAttribute("w:rsidRPr", RsidFormatter.format(node.propertySet.getValue(30)));
        currentWriter.writeAttribute("w:rsidP", RsidFormatter.format(node.styleSheet.getValue(1580)));

        if (getCompatibilityMode() != 0) {
            if (paraIdMap.indexOf(node) >= 0)
                currentWriter.writeAttribute("w14:paraId", DateFormatter.toHex8(paraIdMap.get(node)));
            else if (getFeatures().writeParagraphIds) {
                if (node.paraId > 0)
                    currentWriter.writeAttribute("w14:paraId", DateFormatter.toHex8(node.paraId));
                if (node.textId > 0)
                    currentWriter.writeAttribute("w14:textId", DateFormatter.toHex8(node.textId));
            }
        }

        boolean paragraphPropsWritten = WriterHelpers.writeParagraphProperties(node.styleSheet, this);
        boolean runPropsWritten = RunPropertiesWriter.getInstance().write(node.propertySet, node, !paragraphPropsWritten, this);

        boolean needPPr = paragraphPropsWritten || runPropsWritten;
        if (node == lastParagraph && !lastParagraphNode.hasNoProperties()) {
            if (!needPPr)
                currentWriter.startElement("w:pPr");
            WriterHelpers.writeSectionProperties(lastParagraphNode, this);
            needPPr = true;
        }

        if (needPPr)
            currentWriter.endElement(false);

        return 0;
    }

    @Override
    @Deprecated
    public final String resolveTargetFor(String fileName) {
        return currentWriter.part.relationships.addRelationship(exportContext.getContentRels().image(), UriUtils.encode(fileName), true);
    }

    @Override
    @Deprecated
    public int visitLinkQ(TableRowNode row) {
        currentWriter.endElement(false);
        return 0;
    }

    @Deprecated
    public final int finishDrawingNode(Shape shape) {
        FrameHelpers.finishDrawing(shape, this);

        if (shape.isDrawingMl()) {
            if (ShapeHelpers.needsAlternateContent(shape, getCompatibilityMode())) {
                writeAlternateFallback(shape);
                annotationWriter.addReference(shape.style);
            } else if (altContentDepth == 0)
                annotationWriter.addReference(shape.style);
        }

        if (shape.shapeData.getDrawingType() == 6 ||
                shape.shapeData.getDrawingType() == 13)
            this.fallbackDrawing = null;

        return 0;
    }

    @Override
    public final void writeHeaderFooter(HeaderFooter headerFooter) {
        if (!headerFooter.isLinked()) {
            String entryName;
            String contentType;
            String rootElement;
            String referenceElement;
            if (headerFooter.isHeader()) {
                entryName = StringUtils.format("header{0}.xml", ++headerCount);
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml";
                rootElement = "w:hdr";
                referenceElement = "w:headerReference";
            } else {
                entryName = StringUtils.format("footer{0}.xml", ++footerCount);
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml";
                rootElement = "w:ftr";
                referenceElement = "w:footerReference";
            }
            String relationshipType = headerFooter.isHeader() ? exportContext.getContentRels().get(12) : exportContext.getContentRels().get(13);
            Holder<String> relationshipId = new Holder<>(null);
            XmlWriter writer = createWriter(rootPart, entryName, contentType, relationshipType, relationshipId);
            String id = relationshipId.value;
            writer.startRootElement(rootElement);
            pushWriter(writer);
            headerFooter.acceptChildren(this);
            popWriter();
            writer.close();
            XmlWriter parentWriter = currentWriter;
            parentWriter.startElement(referenceElement);
            parentWriter.writeAttributeText("w:type", HeaderFooterTypes.getName(headerFooter.getType(), true));
            parentWriter.writeAttributeText("r:id", id);
            parentWriter.endElement(false);
        }
    }

    @Override
    @Deprecated
    public int visitLinkP(TableRowNode row) {
        currentWriter.startElement("w:tr");

        if (getCompatibilityMode() != 0 && getFeatures().writeParagraphIds) {
            int paraId = row.paraId;
            if (paraId > 0) {
                XmlWriter writer = currentWriter;
                writer.writeAttribute("w14:paraId", DateFormatter.toHex8(paraId));
            }
            int textId = row.textId;
            if (textId > 0) {
                XmlWriter writer = currentWriter;
                writer.writeAttribute("w14:textId", DateFormatter.toHex8(textId));
            }
        }

        AttributeStore specificProps = row.attributes.copy();

        if (!row.isFormattingLocked()) {
            AttributeStore parentStore = row.getContainer().getFormatting().attributes;

            for (Integer key : RowProperties.KEYS.keys()) {
                int id = key;
                RowCellProps ours = (RowCellProps) specificProps.get(id);
                RowCellProps other = (RowCellProps) parentStore.get(id);

                if (ours == null && other != null && other.getType() != 0 && !other.isNil()) {
                    specificProps.set(id, AttributeStore.getDefault(id));
                    continue;
                }

                if (BitPacker.areEqual(ours, other))
                    specificProps.remove(id);
            }
        }

        TableWriters.writeProperties(specificProps, false, false, this);
        return 0;
    }

    @Deprecated
    public final int writeDrawingNode(Shape shape) {
        Shape current = this.fallbackDrawing;
        if (current != null) {
            if (shape != current.getFallbackShape())
                return 1;

            Shape drawing = this.fallbackDrawing;

            if (!(drawing.isDrawingMl() &&
                    drawing.shapeData.getDrawingType() == 13))
                return 1;
        }

        if (shape.shapeData.getDrawingType() == 6 ||
                shape.shapeData.getDrawingType() == 13)
            this.fallbackDrawing = shape;

        if (shape.isDrawingMl()) {
            if (ShapeHelpers.needsAlternateContent(shape, getCompatibilityMode())) {
                annotationWriter.track(shape.style, shape, true);
                writeAlternateChoice(shape);
            } else if (altContentDepth == 0)
                annotationWriter.track(shape.style, shape, true);
        }

        FrameHelpers.writeDrawing(shape, this);

        return 0;
    }

    @Override
    public final String colorToString(Alignment color) {
        String retVal = ColorUtils.toHex(color, true, false);
        if (retVal == null)
            reportError(256, StringUtils.format("Unsupported color type encountered during {0} export: {1}.", "DOCX",
                    StringUtils.concat("0x", DateFormatter.toHex8(new Alignment(~color.getAlpha() & 0xff, color.getRed(), color.getGreen(), color.getBlue()).argb))));

        return retVal;
    }

    @Override
    @Deprecated
    public int visitTableV(PictureShape current) {
        if (this.pendingRuns.size() > 0) {
            finishDrawingNode(this.pendingRuns.pop());
            return 0;
        }

        if (current.markupLanguage == 0) {
            finishDrawingNode(current);
            return 0;
        }

        if (current.isWrappedInRun()) {
            currentWriter.endElement(false);
            currentWriter.endElement(false);
        }

        ExportHelpers.finishShape(current, currentWriter);
        currentWriter.endElement(false);

        if (current.hasEmbeddedObject()) {
            current.hasEmbeddedObject();
            int kind = current.getEmbeddedObjectKind();
            if (kind != -2) {
                if (kind == 201) {
                    current.isActiveXControl();
                    if (current.getOleObject().getStorage() == null) {
                        current.getOleObject().getPackage();
                    }

                    currentWriter.startElement("w:control");

                    int index = nextCounter(exportContext.getContentRels().get(33));

                    PartPaths relations = exportContext.packageWriter.parts;

                    PackagePart relSource = currentWriter.part;
                    String oleTarget = StringUtils.format("/word/activeX/activeX{0}.xml", index);
                    String relType = exportContext.getContentRels().get(33);
                    String target = relSource != null ? PartPaths.resolve(relSource.name, oleTarget) : oleTarget;

                    PackagePart ocxPart = new PackagePart(target, "application/vnd.ms-office.activeX+xml");
                    ((OrderedMap) relations.index.entries).put(ocxPart.name, ocxPart);

                    String rId = (relSource != null ? relSource.relationships : relations.relationships).addRelationship(relType, ocxPart.name, false);

                    String displayName;

                    if (current.hasPackagedControl()) {
                        current.getOleObject().getPackage();
                        OleState state = current.getOleObject().getPackage();
                        state.stream.setPosition(0L);
                        ByteUtil.copy(state.stream, ocxPart.stream);

                        displayName = state.name;
                    } else {
                        current.getOleObject().getStorage();
                        ActiveXBinary ocxBinary = new ActiveXBinary(current.getOleObject().getStorage().data);
                        ocxPart.relationships.addRelationshipWithId("rId1", exportContext.getContentRels().get(50), StringUtils.format("activeX{0}.bin", index), false);

                        String xml = StringUtils.format(
                                "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" +
                                        "<ax:ocx ax:classid=\"{{{0}}}\" ax:persistence=\"persistStorage\" r:id=\"rId1\" xmlns:ax=\"{1}\" xmlns:r=\"{2}\"/>",
                                ocxBinary.getInfo().classId.toString().toUpperCase(), exportContext.getRelsWriter().uri(11), exportContext.getRelsWriter().relationshipsUri());
                        byte[] bytes = Encoding.getEncoding(65001).getBytes(xml);
                        ocxPart.stream.write(bytes, 0, bytes.length);

                        PackagePart bin = exportContext.packageWriter.parts.addChildPart(ocxPart, StringUtils.format("/word/activeX/activeX{0}.bin", index),
                                "application/vnd.ms-office.activeX",
                                exportContext.getContentRels().get(50));

                        ocxBinary.writeTo(bin.stream);
                        bin.stream.setPosition(0L);

                        if (PatternUtils.isNotEmpty(current.getName()))
                            displayName = current.getName();
                        else {
                            OleNameInfo oleName = OleNameInfo.lookup(ocxBinary.getInfo());
                            displayName = oleName == null ? StringUtils.format("OleControl {0}", Integer.valueOf(current.getControlIndex())) : (String) oleName.name;
                        }
                    }

                    currentWriter.writeAttribute("r:id", rId);
                    currentWriter.writeAttributeText("w:name", displayName);
                    currentWriter.writeAttributeText("w:shapeid", PictureUtils.getShapeId(current));
                    currentWriter.endElement(false);
                }
            } else {
                current.isOleObject();
                Tokenizer embeddedObject = current.getOleObject();

                currentWriter.startElement("o:OLEObject");
                currentWriter.writeAttribute("Type", embeddedObject.isEmbedded() ? "Embed" : "Link");
                currentWriter.writeAttribute("ProgID", embeddedObject.getProgId());
                currentWriter.writeAttribute("ShapeID", PictureUtils.getShapeId(current));
                currentWriter.writeAttribute("DrawAspect", embeddedObject.isIcon() ? "Icon" : "Content");

                if (!embeddedObject.isEmbedded()) {
                    String oleLocation = PatternUtils.isNotEmpty(embeddedObject.getSourceItem())
                            ? StringUtils.format("{0}!{1}", embeddedObject.getSourceFullName(), embeddedObject.getSourceItem())
                            : embeddedObject.getSourceFullName();
                    String rId = currentWriter.part.relationships.addRelationship(
                            exportContext.getContentRels().oleObject(), oleLocation, true);

                    currentWriter.writeAttribute("r:id", rId);
                    currentWriter.writeAttribute("UpdateMode", embeddedObject.isAutoUpdate() ? "Always" : "OnCall");

                    XmlWriter writer = currentWriter;
                    String linkType = OleLinkValues.LINK_TYPE.getName(embeddedObject.getLinkType(), "");
                    writer.startElement("o:LinkType");
                    writer.writeText(linkType);
                    writer.endElement(false);

                    currentWriter.writeBooleanAttribute("o:LockedField", (Boolean) embeddedObject.getProperty(4117));

                    XmlWriter codeWriter = currentWriter;
                    String fieldCodes = "\\f " + embeddedObject.getFieldCodes();
                    codeWriter.startElement("o:FieldCodes");
                    codeWriter.writeText(fieldCodes);
                    codeWriter.endElement(false);
                } else {
                    currentWriter.writeAttribute("ObjectID", embeddedObject.getContentInfo().objectId());

                    if (embeddedObject.getStorage() != null) {
                        PackagePart tmp = addEmbeddedObject(embeddedObject, "oleObject", exportContext.getContentRels().oleObject());
                        new ActiveXBinary(embeddedObject.getStorage().data).writeTo(tmp.stream);
                    } else if (embeddedObject.getPackage() != null) {
                        PackagePart tmp = addEmbeddedObject(embeddedObject, "ooxmlPackage", exportContext.getContentRels().get(34));

                        embeddedObject.getPackage().stream.setPosition(0L);
                        ByteUtil.copy(embeddedObject.getPackage().stream, tmp.stream);
                        tmp.stream.setPosition(0L);
                    }
                }

                currentWriter.endElement(false);
            }
        }

        if (current.isDrawingMl())
            writeObjectEnd(current);

        if (current.isFieldShape())
            drawingWriter.exporter.currentWriter.endElement(false);

        return 0;
    }

    @Override
    @Deprecated
    public final String writeImage(byte[] bytes) {
        String partName = (String) exportContext.imageCache.get(new ImageKey(bytes));
        if (!PatternUtils.isNotEmpty(partName)) {
            int type = ImageFormat.detectFormat(bytes);

            if (type == 0) {
                boolean canConvert;

                BufferedByteSource input = new BufferedByteSource(bytes, true);
                try {
                    canConvert = ImageFormat.isConvertible(input);
                } finally {
                    input.close();
                }

                if (canConvert) {
                    bytes = ImageFormat.convert(new StyleSourceBase(new BufferedByteSource(bytes, true)), bytes.length);
                    type = 7;
                }
            }

            String contentType = ImageFormats.getContentType(type);
            if (!PatternUtils.isNotEmpty(contentType))
                contentType = "image/unknown";

            String extension = ImageFormats.getExtension(type);
            if (!PatternUtils.isNotEmpty(extension))
                extension = "bin";

            byte[] data;
            switch (type) {
                case 0:
                case 34:
                case 37:
                case 43:
                case 44:
                    data = bytes;
                    break;

                case 4:
                    data = PictureUtils.compress(bytes);
                    extension = "pcz";
                    contentType = "image/x-pcz";
                    break;

                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    data = bytes;
                    break;

                default:
                    throw new IllegalStateException("Unrecognized image type encountered during DOCX export.");
            }

            partName = StringUtils.format("/word/media/image{0}.{1}", nextCounter(exportContext.getContentRels().image()), extension);

            PackagePart part = new PackagePart(partName, contentType);
            ((OrderedMap) exportContext.packageWriter.parts.index.entries).put(part.name, part);

            part.stream.write(data, 0, data.length);
            exportContext.imageCache.put(new ImageKey(bytes), partName, true);
        }

        return currentWriter.part.relationships.addRelationship(exportContext.getContentRels().image(), partName, false);
    }

    @Override
    @Deprecated
    public int visitTableU(PictureShape invoking) {
        PictureShape shape = invoking;
        byte markupLanguage = shape.markupLanguage;

        if (markupLanguage == 0) {
            if (!PatternUtils.isNotEmpty(shape.getHref()) && this.drawingWriter.isInField()) {
                boolean fieldSep = false;
                DrawingBase drawing = this.drawingWriter.currentField();
                if (drawing.level == 88) {
                    FieldSeparator separator = drawing.createRenderer().getSeparator();
                    if (shape.parentNode == separator.parentNode) {
                        fieldSep = true;
                    }
                }

                if (fieldSep) {
                    DrawingWriter fieldWriter = this.drawingWriter;
                    shape = (PictureShape) shape.cloneNode(true);

                    FieldCodeInfo codeInfo = FieldCodeInfo.parse(fieldWriter.currentField().createRenderer().getCode());
                    String address = UriUtils.join((String) codeInfo.address, (String) codeInfo.subAddress);
                    shape.setAttribute(898, address);

                    if (PatternUtils.isNotEmpty((String) codeInfo.targetFrame)) {
                        String targetFrame = (String) codeInfo.targetFrame;
                        shape.setAttribute(4120, targetFrame);
                    }

                    if (PatternUtils.isNotEmpty((String) codeInfo.screenTip)) {
                        String screenTip = (String) codeInfo.screenTip;
                        shape.setAttribute(909, screenTip);
                    }
                }
            }

            return writeDrawingNode(shape);
        }

        CompatibilityOptions compat = ((HostWindow) document).settings.compatibility;
        boolean createAlternate = compat.hasCompatibilityMode && compat.compatibilityMode >= 12;

        if (shape.isDrawingMl() && shape.isTopLevel() && shape.canConvertToDrawingMl() && !shape.isConverted && createAlternate) {
            PictureShape newShape = (PictureShape) ShapeCopier.convertToDrawingMl(shape, false, false, exportContext.context);

            pendingRuns.push(newShape);
            return writeDrawingNode(newShape);
        }

        if (shape.isFieldShape())
            this.drawingWriter.enterShape(shape);
        if (shape.isDrawingMl())
            writeObjectStart(shape);

        ExportHelpers.writeShape(shape, false, currentWriter, this);

        return 0;
    }

    @Override
    public final ArrayList<String> getCurrentStringList() {
        XmlWriter writer = currentWriter;
        if (writer.stringList == null)
            writer.stringList = new ArrayList<>();
        return writer.stringList;
    }

    @Override
    @Deprecated
    public int visitSmartTagEnd(SmartTagNode node) {
        currentWriter.endElement(false);
        return 0;
    }

    @Override
    @Deprecated
    public int visitSmartTagStart(SmartTagNode node) {
        XmlWriter writer = currentWriter;
        writer.startElement("w:smartTag");
        writer.writeAttribute("w:uri", node.uri);
        writer.writeAttribute("w:element", node.element);

        SmartTagAttributes attributes = node.attributes;

        if (attributes.entries.count != 0) {
            writer.startElement("w:smartTagPr");
            for (SmartTagAttr attr : attributes) {
                writer.startElement("w:attr");
                writer.writeAttribute("w:uri", attr.uri);
                writer.writeAttribute("w:name", attr.name);
                writer.writeAttribute("w:val", attr.value);
                writer.endElement(false);
            }
            writer.endElement(false);
        }
        return 0;
    }

    @Override
    public final void reportError(int errorCode, String message) {
        WriterSettings exportOptions = this.options;
        if (exportOptions != null)
            WarningSink.report(errorCode, 13, message, exportOptions.warningCallback);
    }

    @Override
    @Deprecated
    public int visitSymbolEnd(StructuredTag invoking) {
        XmlWriter writer = currentWriter;
        int markerId = WordHelper.writeCustomXmlRangeStart(invoking, this);
        writer.endElement(false);
        writer.endElement(false);
        WordHelper.writeCustomXmlRangeEnd(invoking, writer, markerId);
        return 0;
    }

    public static boolean isEmptyOrUnknown(Object value) {
        return value == null || value instanceof UnsetMarker;
    }

    @Override
    public final boolean isInField() {
        return drawingWriter.isInField();
    }

    @Override
    @Deprecated
    public int visitSymbolStart(StructuredTag invoking) {
        WordHelper.writeStructuredDocumentTag(invoking, this);
        return 0;
    }

    @Override
    @Deprecated
    public final int visitFrameJ(BaseRunNode tag) {
        writeRangeMarker(tag, "w:moveToRangeEnd");
        return 0;
    }

    @Override
    @Deprecated
    public final int visitFrameH(BaseRunNode tag) {
        writeRangeMarker(tag, "w:moveFromRangeEnd");
        return 0;
    }

    @Override
    @Deprecated
    public int visitMarker(MarkerNode marker) {
        writeRangeMarker((DocNode) marker, "w:commentRangeEnd");
        return 0;
    }

    @Override
    @Deprecated
    public int visitTag(IntValueNode marker) {
        writeRangeMarker(marker, "w:commentRangeStart");
        return 0;
    }

    @Override
    @Deprecated
    public int visitPermissionEnd(PermissionEnd permission) {
        writeRangeMarker(permission, "w:permEnd");
        return 0;
    }

    @Override
    @Deprecated
    public int visitFieldSeparator(FieldSeparator invoking) {
        drawingWriter.addFieldNode(invoking);
        return 0;
    }

    @Override
    public final boolean isExporting() {
        return true;
    }

    @Override
    @Deprecated
    public int visitFieldStart(FieldStart invoking) {
        drawingWriter.addFieldNode(invoking);
        return 0;
    }

    @Override
    public final String getSchemaUri() {
        return null;
    }

    @Override
    @Deprecated
    public int visitFieldEnd(FieldEnd invoking) {
        drawingWriter.addFieldNode(invoking);
        return 0;
    }

    @Override
    public final String getXmlNamespace() {
        return null;
    }

    public final OoxmlNamespaces getRenderSettings() {
        return exportContext.getRelsWriter();
    }

    @Override
    @Deprecated
    public final int nextId() {
        return idCounter++;
    }

    @Override
    @Deprecated
    public final XmlWriter getWriter() {
        return currentWriter;
    }

    public abstract void writeAfterParts();

    @Override
    @Deprecated
    public DocumentPart getDocument() {
        return document;
    }

    public abstract PackagePart createMainPart();

    public final RelationshipTypes getDocumentProperties() {
        return exportContext.getContentRels();
    }

    @Override
    public final String getHrefAttribute() {
        return "r:href";
    }

    public final boolean isAlternateRequired(Shape shape) {
        return shape.isDrawingMl() &&
                shape.getFallbackShape() != null &&
                getCompatibilityMode() == 2;
    }

    @Override
    @Deprecated
    public int visitNoteM(NoteNode note) {
        ActiveXSupport.writeNoteEnd(currentWriter);
        return 0;
    }

    @Override
    @Deprecated
    public final void applyNoteProperties(AttributeStore properties, boolean reverse) {
        footnoteState.applyProperties(properties, reverse);
        endnoteState.applyProperties(properties, reverse);
    }

    public final void writeAlternateChoice(Shape shape) {
        currentWriter.startElement("mc:AlternateContent");
        currentWriter.startElement("mc:Choice");
        currentWriter.writeAttribute("Requires", getDrawingMlPrefix(shape));
    }

    @Override
    @Deprecated
    public int visitTextRun(TextRun marker) {
        if (drawingWriter.isSkipping()) {
            return 0;
        }
        annotationWriter.writeMarker(marker);
        return 0;
    }

    @Override
    public final String getRelationshipIdAttribute() {
        return "r:id";
    }

    @Override
    @Deprecated
    public int visitTextMarker(TextMarker marker) {
        annotationWriter.writeMarker(marker);
        return 0;
    }
}
