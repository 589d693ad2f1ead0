package app.document;

import app.core.BitPacker;
import app.core.Bounds;
import app.core.BufferedByteSource;
import app.core.ByteUtil;
import app.core.DateFormatter;
import app.core.DateValue;
import app.core.Paint;
import app.core.GradientStop;
import app.core.ImageFill;
import app.core.ImageFormat;
import app.core.ImageInfo;
import app.core.IndentingXmlWriter;
import app.core.InvalidFormatException;
import app.core.ListSet;
import app.core.ListUtils;
import app.core.OfficeArtRecordHeader;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.BinaryReader;
import app.core.RecordWriter;
import app.core.SeekableStream;
import app.core.StringUtils;
import app.core.StyleCollection;
import app.core.XmlTextWriter;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Objects;

public final class WordHelper {
    public static int writeCustomXmlRangeStart(AttributedNode node, AbstractDocxExporter exporter) {
        XmlWriter out = exporter.currentWriter;
        StructuredTag tag = (StructuredTag) node;
        EventHandler revision;
        if (tag.getOwnRevision() != null) {
            revision = tag.getOwnRevision();
        } else {
            revision = tag.getInheritedRevision();
        }
        if (revision != null) {
            int id = exporter.nextId();
            Objects.requireNonNull(out);
            out.writeRevisionMarker(revision.type == 0 ? "w:customXmlInsRangeStart" : "w:customXmlDelRangeStart", id,
                    revision.author, revision.date);
            out.endElement(false);
            return id;
        }
        Color2 move;
        if (tag.getOwnMoveRevision() != null) {
            move = tag.getOwnMoveRevision();
        } else {
            move = tag.getInheritedMoveRevision();
        }
        if (move == null || move.type == 2) {
            return -1;
        }
        int id = exporter.nextId();
        Objects.requireNonNull(out);
        int type = move.type;
        if (type != 2) {
            out.writeRevisionMarker(type == 0 ? "w:customXmlMoveFromRangeStart" : "w:customXmlMoveToRangeStart", id,
                    move.author, move.date);
            out.endElement(false);
        }
        return id;
    }

    public static PositionRef buildField(String name, String altName, ConfigSource config, DocNode parent,
                                         ContainerNode container, DocNode next, boolean flag) {
        int fieldType = FieldTypes.getFieldType(name);
        FieldStart begin;
        FieldSeparator end;
        FieldEnd code;
        DocumentPart doc = container.getDocument();
        doc.suspendUpdates(0);
        try {
            begin = new FieldStart(container.getDocument(), (ConfigSource) config.copy(), fieldType);
            insertNode(begin, parent, container, next, flag);
            StyledRun code1 = new StyledRun(container.getDocument(), name, (ConfigSource) config.copy());
            insertNode(code1, parent, container, begin, true);
            RunElement value;
            if (FieldTypes.getStructure(fieldType) == 2) {
                end = new FieldSeparator(container.getDocument(), (ConfigSource) config.copy(), fieldType);
                insertNode(end, parent, container, code1, true);
                if (altName != null) {
                    StyledRun altText = new StyledRun(container.getDocument(), altName, (ConfigSource) config.copy());
                    insertNode(altText, parent, container, end, true);
                    value = altText;
                } else {
                    value = end;
                }
                code = createFieldCode(fieldType, true, config, parent, container, value);
            } else {
                end = null;
                code = createFieldCode(fieldType, false, config, parent, container, code1);
            }
        } finally {
            doc.resumeUpdates(0);
        }
        return createNode(begin, end, code);
    }

    /**
     * Walks the elements from {@code current} towards {@code end} and returns the position
     * that is still pending when {@code end} is reached, or null if there is none.
     */
    public static RangeMarker findNextRun(BaseLayout current, BaseLayout end, int index, NodeList positions) {
        RangeMarker position = positions.items.get(index);
        BaseLayout owner = position.getOwner();
        LineContext container = current.getContext();
        while (current != end) {
            // Once the owner is reached, move on to the first position with a different owner.
            if (current == owner) {
                while (true) {
                    index++;
                    if (index >= positions.getCount()) {
                        break;
                    }
                    position = positions.get(index);
                    if (position.getOwner() != owner) {
                        owner = position.getOwner();
                        break;
                    }
                }
                if (index >= positions.getCount()) {
                    position = null;
                    break;
                }
            }
            BaseLayout next = current.next;
            if (next != null) {
                current = next;
            } else {
                BaseLayout parent = (BaseLayout) current.getOwner();
                LayoutOwner composite = parent instanceof LayoutOwner ? (LayoutOwner) parent : null;
                if (composite == null) {
                    current = null;
                } else {
                    current = composite.getFollowing(true).first;
                }
            }
            if (current == null || current.getContext() != container) {
                position = null;
                break;
            }
        }
        return position;
    }

    public static RangeMarker findBoundaryRun(BaseLayout node, boolean leading) {
        node.getOwner();
        LineContext container = node.getContext();
        if (node.getBoundaryPosition() != null && node.getBoundaryPosition().isLeading() == leading) {
            return node.getBoundaryPosition();
        }
        NodeList list = leading ? container.getLeadingMarkers(true) : container.getTrailingMarkers(true);
        int idx;
        for (idx = 0; idx < list.getCount(); idx++)
            if (list.get(idx).isActive()) break;
        if (idx >= list.getCount()) return null;
        return findNextRun(((LayoutOwner) node.getOwner()).first, node, idx, list);
    }

    public static OfficeArtRecord readOfficeArtRecord(BinaryReader reader, WarningCallback callback) {
        OfficeArtRecordHeader header = new OfficeArtRecordHeader(reader);
        SeekableStream stream = reader.stream;
        if (header.length < 0 || stream.getPosition() + header.length > stream.getLength()) {
            WarningReporter.report(callback, 16777216, 10, "Invalid OfficeArt record length, corrected.");
            header.length = (int) (stream.getLength() - stream.getPosition());
        }
        int type = header.type;
        OfficeArtRecord record;
        switch (type) {
            case 61440:
                record = new DggContainerRecord(); break;
            case 61441:
                record = new BlipStoreContainerRecord(); break;
            case 61442:
                record = new DrawingContainerRecord(); break;
            case 61443:
                record = new ShapeGroupContainerRecord(); break;
            case 61444:
                record = new ShapeContainerRecord(); break;
            case 61445:
                record = new SolverContainerRecord(); break;
            case 61446:
                record = new DrawingGroupRecord(); break;
            case 61447:
                record = new BlipStoreEntryRecord(); break;
            case 61448:
                record = new DrawingAtomRecord(); break;
            case 61449:
                record = new ShapeGroupRecord(); break;
            case 61450:
                record = new ShapeRecord(); break;
            case 61451:
            case 61730:
                record = new PropertyTableRecord(false); break;
            case 61453:
                record = new ClientRecord(0); break;
            case 61455:
                record = new ChildAnchorRecord(); break;
            case 61456:
                record = new ClientRecord(2); break;
            case 61457:
                record = new ClientRecord(1); break;
            case 61458:
                record = new ConnectorRuleRecord(); break;
            case 61460:
                record = new ShapeRuleRecord(1); break;
            case 61463:
                record = new ShapeRuleRecord(0); break;
            case 61466:
            case 61467:
            case 61468:
                record = new MetafileBlipRecord(); break;
            case 61469:
            case 61470:
            case 61471:
            case 61481:
            case 61482:
                record = new BitmapBlipRecord(); break;
            case 61720:
                record = new RawRecord(0); break;
            case 61722:
                WarningReporter.report(callback, 16777216, 10, "ColorMru OfficeArt record is not supported, ignored.");
                record = new RawRecord(0); break;
            case 61725:
                WarningReporter.report(callback, 16777216, 10, "DeletedPspl OfficeArt record is not supported, ignored.");
                record = new RawRecord(0); break;
            case 61726:
                record = new RawRecord(1); break;
            default:
                WarningReporter.report(callback, 16777216, 10, "Unknown OfficeArt record 0x{0:x4} found, ignored.", type);
                record = new RawRecord(0); break;
        }
        record.header = header;
        record.warningCallback = callback;
        int start = (int) reader.stream.getPosition();
        record.read(reader);
        if ((int) reader.stream.getPosition() - start != record.header.length) {
            WarningCallback recordCallback = record.warningCallback;
            if (recordCallback != null) {
                WarningEmitter.emit(16777216, 10, "Read wrong number of bytes from OfficeArt record, ignored.", recordCallback);
            }
        }
        return record;
    }

    public static Paint fitImageBrush(Paint brush, Bounds bounds, int divisor) {
        if (brush instanceof ImageFill) {
            ImageFill imageBrush = (ImageFill) brush;
            if (!imageBrush.tiled) {
                ImageInfo size = ImageFormat.getImageSize(imageBrush.getImage());
                imageBrush.getTransform().reset();
                float f = divisor;
                float width = bounds.width / f;
                float height = bounds.height / f;
                float x = bounds.x;
                float y = bounds.y;
                float scaleX = width / size.width;
                float scaleY = height / size.height;
                imageBrush.getTransform().translate(-bounds.width / 2.0F, -bounds.height / 2.0F, 1);
                imageBrush.getTransform().scale(scaleX, scaleY, 1);
                imageBrush.getTransform().translate(bounds.width / 2.0F * scaleX, bounds.height / 2.0F * scaleY, 1);
                imageBrush.getTransform().translate(x, y, 1);
                return imageBrush;
            }
        }
        return brush;
    }

    public static void addListLevel(TextRun run, int level, int format, String text, boolean flag) {
        ListLevel target;
        if (flag) {
            LayoutSettings settings = new LayoutSettings(run.getDocument(), level);
            settings.hidden = true;
            ListUtils.add(run.levels, settings);
            target = settings.layout;
        } else {
            target = run.getList().levels.get(level);
        }
        NodeUtils.configureLevel(target, level, format, text, 0, 0, 0, 0, 12287, 2);
    }

    public static TextRun createListNumbering(DocumentPart document, ListDefinition template, int id) {
        if (template != null) {
            return new TextRun(template, id);
        }
        ListDefinition created = new ListDefinition(document, -1, 1, 0);
        TextRun list = new TextRun(created, id);
        addListLevel(list, 0, 1, "\0.", false);
        addListLevel(list, 1, 3, "\u0001.", false);
        addListLevel(list, 2, 0, "\u0002.", false);
        addListLevel(list, 3, 4, "\u0003)", false);
        addListLevel(list, 4, 0, "(\u0004)", false);
        addListLevel(list, 5, 4, "(\u0005)", false);
        addListLevel(list, 6, 2, "(\u0006)", false);
        addListLevel(list, 7, 4, "(\u0007)", false);
        addListLevel(list, 8, 2, "(\b)", false);
        return list;
    }

    public static void insertNode(DocNode node, DocNode parent, ContainerNode container, DocNode next, boolean flag) {
        if (parent == null || parent.getNodeType() == 8) {
            if (flag) {
                if (next == null) {
                    container.insert(node, container.lastChild, true);
                } else {
                    container.insert(node, next, true);
                }
            } else {
                container.insert(node, next == null ? container.lastChild : next, false);
            }
        } else {
            parent.getParentNode().insert(node, parent, false);
        }
    }

    public static void writeStructuredDocumentTag(StructuredTag tag, AbstractDocxExporter exporter) {
        XmlWriter out = exporter.currentWriter;
        int rangeId = writeCustomXmlRangeStart(tag, exporter);
        out.startElement("w:sdt");
        XmlWriter props = exporter.currentWriter;
        boolean repeatingSectionMode = exporter.getCompatibilityMode() != 0;
        String sdtPrTag = "w:sdtPr";
        props.startElement(sdtPrTag);
        if (tag.runProperties.getCount() != 0)
            RunPropertiesWriter.getInstance().write(tag.runProperties, null, false, exporter);
        props.writeAttributeValue("w:alias", tag.alias);
        props.writeAttributeValue("w:tag", tag.tagText);
        props.writeIntElement("w:id", tag.id);
        int lockVal = 0;
        boolean locked = tag.locked;
        boolean contentLocked = tag.contentLocked;
        if (locked && contentLocked)  lockVal = 2;
        else if (locked)  lockVal = 3;
        else if (contentLocked) lockVal = 1;
        if (lockVal != 0)
            props.writeAttributeValue("w:lock", EnumNames.lockTypes.toXmlName(lockVal, ""));
        if (tag.placeholder != null && PatternUtils.isNotEmpty(tag.placeholderDocPart)) {
            props.startElement("w:placeholder");
            props.writeAttributeValue("w:docPart", tag.placeholderDocPart);
            props.endElement(false);
        }
        boolean showingPlcHdr = tag.getMarkupLevel() == 12 && exporter.exportContext.state.placeholders.map.containsKey(tag);
        if (tag.showingPlaceholder || showingPlcHdr)
            XmlHelpers.writeEmptyElement(props, "w:showingPlcHdr", null, false);

        int compat = exporter.getCompatibilityMode();
        if (!tag.dataBinding.isEmpty()) {
            String bindingTag = null;
            if (!tag.dataBinding.requiresExtendedBinding())
                bindingTag = "w:dataBinding";
            else if (compat == 0) {
                // Extended bindings cannot be written in this mode; report and skip them.
                WarningCallback log = props.settings.warningCallback;
                if (log != null)
                    WarningEmitter.emit(1, 9, "The defined XML mapping is not supported by the ECMA-376 OOXML format.", log);
            }
            else bindingTag = "w15:dataBinding";
            if (bindingTag != null) {
                props.startElement(bindingTag);
                props.writeOptionalAttribute("w:prefixMappings", tag.dataBinding.prefixMappings);
                props.writeOptionalAttribute("w:xpath", tag.dataBinding.xpath);
                props.writeOptionalAttribute("w:storeItemID", tag.dataBinding.getStoreItemId());
                props.writeOptionalAttribute("w16sdtdh:storeItemChecksum", tag.dataBinding.storeItemChecksum);
                props.endElement(false);
            }
        }
        switch (tag.control.getType()) {
            case 0:
                break;
            case 1:
                XmlHelpers.writeEmptyElement(props, "w:bibliography", null, false);
                break;
            case 2:
                XmlHelpers.writeEmptyElement(props, "w:citation", null, false);
                break;
            case 3:
                XmlHelpers.writeEmptyElement(props, "w:equation", null, false);
                break;
            case 4:
            case 5: {
                String tagName = tag.control.getType() == 4 ? "w:dropDownList" : "w:comboBox";
                ListItemCollection list = ((DropDownControl) tag.control).items;
                props.startElement(tagName);

                String last = null;
                if (list.getSelectedItem() != null) {
                    last = list.getSelectedItem().value;
                    props.writeOptionalAttribute("w:lastValue", last);
                } else if (PatternUtils.isNotEmpty(list.lastValue)) {
                    last = list.lastValue;
                    props.writeOptionalAttribute("w:lastValue", last);
                }
                for (int i = 0; i < list.getCount(); i++) {
                    props.startElement("w:listItem");
                    ListItem item = list.get(i);
                    props.writeOptionalAttribute("w:value", item.value);
                    props.writeOptionalAttribute("w:displayText", item.displayText);
                    props.endElement(false);
                }
                props.endElement(false);
                break;
            }
            case 6: {
                DateControl datePicker = (DateControl) tag.control;
                props.startElement("w:date");
                if (!DateValue.areEqual(datePicker.fullDate, DateValue.EMPTY))
                    props.writeOptionalAttribute("w:fullDate", DateFormatter.toXmlDateTime(datePicker.fullDate));
                props.writeAttributeValue("w:dateFormat", datePicker.dateFormat);
                if (datePicker.languageId != -1)
                    props.writeAttributeValue("w:lid", LanguageTags.fromLocaleId(datePicker.languageId));
                props.writeAttributeValue("w:storeMappedDataAs", EnumNames.dateStorageTypes.toXmlName(datePicker.storageType, "dateTime"));
                props.writeAttributeValue("w:calendar", EnumNames.calendarTypes.toXmlName(datePicker.calendar, ""));
                props.endElement(false);
                 break;
            }
            case 7: {
                DocPartControl docPart = (DocPartControl) tag.control;
                writeDocPartProps("w:docPartList", docPart, props);
                 break;
            }
            case 8: {
                DocPartControl docPart = (DocPartControl) tag.control;
                writeDocPartProps("w:docPartObj", docPart, props);
                break;
            }
            case 9:
                XmlHelpers.writeEmptyElement(props, "w:group", null, false);
                break;
            case 10:
                XmlHelpers.writeEmptyElement(props, "w:picture", null, false);
                break;
            case 11:
            case 12: {
                TextControl text = (TextControl) tag.control;
                boolean rich = text.getType() == 11;
                boolean multiLine = text.multiLine;
                props.startElement(rich ? "w:richText" : "w:text");
                props.writeOnOffAttribute("w:multiLine", multiLine);
                props.endElement(false);
                break;
            }
            case 13: {
                CheckBoxControl box = (CheckBoxControl) tag.control;
                props.startElement("w14:checkbox");
                if (props.startElementWithAttributes("w14:checked", "w14:val", box.checked ? 1 : 0))
                    props.endElement(false);
                if (props.startElementWithAttributes("w14:checkedState", "w14:val", StringUtils.format("{0:x4}", box.checkedState.charCode),
                        "w14:font", box.checkedState.font))
                    props.endElement(false);
                if (props.startElementWithAttributes("w14:uncheckedState", "w14:val", StringUtils.format("{0:x4}", box.uncheckedState.charCode),
                        "w14:font", box.uncheckedState.font))
                    props.endElement(false);
                props.endElement(false);
                break;
            }
            case 14: {
                if (tag.control.getType() == 14 && repeatingSectionMode) {
                    RepeatingSectionControl section = (RepeatingSectionControl) tag.control;
                    props.startElement("w15:repeatingSection");
                    if (props.startElementWithAttributes("w15:sectionTitle", "w:val", section.sectionTitle))
                        props.endElement(false);
                    if (section.disallowInsertDelete && props.startElementWithAttributes("w15:doNotAllowInsertDeleteSection", "w:val", 1))
                        props.endElement(false);
                    props.endElement(false);
                }
                break;
            }
            case 15:
                if (repeatingSectionMode) {
                    XmlHelpers.writeEmptyElement(props, "w15:repeatingSectionItem", null, false);
                }
                break;
            case 16:
                if (repeatingSectionMode) {
                    XmlHelpers.writeEmptyElement(props, "w14:entityPicker", null, false);
                }
                break;
            default:
                throw new IllegalStateException("Please report exception.");
        }
        if (tag.hasLabel)
            props.writeIntElement("w:label", tag.label);
        if (tag.tabIndex != 0)
            props.writeIntElement("w:tabIndex", tag.tabIndex);
        if (tag.temporary)
            XmlHelpers.writeEmptyElement(props, "w:temporary", null, false);

        if (repeatingSectionMode) {
            if ((tag.color != null || tag.themeColor != null) && props.startElementWithAttributes("w15:color", "w:val",
                    tag.color != null ? ColorUtils.toHex(tag.color) : null,
                    "w:themeColor", tag.themeColor, "w:themeShade", tag.themeShade, "w:themeTint", tag.themeTint))
                props.endElement(false);
            if (tag.appearance != 0 && props.startElementWithAttributes("w15:appearance", "w15:val",
                    EnumNames.appearanceTypes.toXmlName(tag.appearance, "boundingBox")))
                props.endElement(false);
            switch (tag.webExtensionRelationship) {
                case 0: break;
                case 1: XmlHelpers.writeEmptyElement(props, "w15:webExtensionCreated", null, false);
                    break;
                case 2: XmlHelpers.writeEmptyElement(props, "w15:webExtensionLinked", null, false);
                    break;
                default: throw new IllegalStateException(StringUtils.format("Unexpected WebExtensionRelationship value {0}.",
                        Integer.valueOf(tag.webExtensionRelationship)));
            }
        }
        props.endElement(false);
        if (tag.endRunProperties.getCount() != 0) {
            IndentingXmlWriter endPr = exporter.currentWriter;
            endPr.startElement("w:sdtEndPr");
            RunPropertiesWriter.getInstance().write(tag.endRunProperties, null, false, exporter);
            endPr.endElement(false);
        }
        out.startElement("w:sdtContent");
        writeCustomXmlRangeEnd(tag, out, rangeId);
    }

    public static void writeCustomXmlRangeEnd(AttributedNode node, XmlWriter writer, int id) {
        String endDateTime = "";
        StructuredTag tag = (StructuredTag) node;
        EventHandler revision;
        if (tag.getOwnRevision() != null) {
            revision = tag.getOwnRevision();
        } else {
            revision = tag.getInheritedRevision();
        }
        if (revision != null) {
            writer.writeRevisionMarker(revision.type == 0 ? "w:customXmlInsRangeEnd" : "w:customXmlDelRangeEnd", id,
                    endDateTime, DateValue.EMPTY);
            writer.endElement(false);
            return;
        }
        Color2 move;
        if (tag.getOwnMoveRevision() != null) move = tag.getOwnMoveRevision();
        else move = tag.getInheritedMoveRevision();

        int opr;
        if (!(move == null || (opr = move.type) == 2 || opr == 2)) {
            writer.writeRevisionMarker(opr == 0 ? "w:customXmlMoveFromRangeEnd" : "w:customXmlMoveToRangeEnd", id,
                    endDateTime, DateValue.EMPTY);
            writer.endElement(false);
        }
    }

    /**
     * Merges adjacent text-only span elements that carry the same attributes.
     */
    public static void mergeSpans(ElementInfo element) {
        StringBuilder builder = new StringBuilder();
        String previousAttributes = "";
        ElementInfo previous = null;
        int i = 0;
        while (i <= element.children.getCount()) {
            ElementInfo current;
            if (i < element.children.getCount()) {
                HtmlNode child = element.children.get(i);
                current = child instanceof ElementInfo ? (ElementInfo) child : null;
            } else {
                current = null;
            }
            ++i;
            if (current != null && "span".equals(current.name) && current.children.getCount() <= 1) {
                String content;
                if (current.children.getCount() == 1) {
                    HtmlNode child = current.children.get(0);
                    HtmlTextNode textNode = child instanceof HtmlTextNode ? (HtmlTextNode) child : null;
                    content = textNode != null ? textNode.text : null;
                } else {
                    content = "";
                }
                String attributes;
                if (current.attributes.getCount() == 0) {
                    attributes = "";
                } else {
                    ListSet sorted = new ListSet<>(true);
                    for (XmlAttribute attribute : (Iterable<XmlAttribute>) (Iterable) current.attributes) {
                        sorted.put(attribute.name, attribute.getValue());
                    }
                    StringBuilder builder1 = new StringBuilder();
                    for (int k = 0; k < sorted.count; ++k) {
                        String key = sorted.getKeyAt(k);
                        if (key != null) {
                            builder1.append(key);
                        }
                        builder1.append("=\"");
                        String value = (String) sorted.getValueAt(k);
                        if (value != null) {
                            builder1.append(value);
                        }
                        builder1.append("\" ");
                    }
                    attributes = builder1.toString();
                }
                if (content != null) {
                    if (previous != null && StringUtils.areEqual(attributes, previousAttributes)) {
                        current.parent.children.remove(current);
                        --i;
                    } else {
                        flushSpan(previous, builder.toString());
                        builder.setLength(0);
                        previous = current;
                        previousAttributes = attributes;
                    }
                    builder.append(content);
                    continue;
                }
            }
            flushSpan(previous, builder.toString());
            if (current != null) {
                mergeSpans(current);
            }
            previous = null;
        }
    }

    public static void flushSpan(ElementInfo element, String s) {
        if (element != null) {
            if (element.children.getCount() > 0) {
                ElementInfo.Children children = element.children;
                children.remove(children.get(0));
            }
            element.children.add(new HtmlTextNode(s));
        }
    }

    public static void writeTextValue(FieldInstruction field, LazyText lazy, String text, boolean bare) {
        DocumentWriter writer = new DocumentWriter((HostWindow) field.owner.getContext().getOwner());
        RangeSpec range;
        if (!lazy.secondary.isInvalid()) range = lazy.secondary;
        else range = lazy.primary;

        writer.moveCursorTo(range.start.node);
        writeQuotedString(writer, false, text, bare);
        range.release();
    }

    public static void writeBooleanRecord(RecordWriter writer, boolean value) {
        long start = writer.getStream().getPosition();
        writer.writeInt(0);
        writer.writeInt(2);
        writer.writeInt(value ? 1 : 0);
        patchRecordLength(writer, start);
    }

    public static void writeParagraphProps(RecordWriter writer, TableHolder item, boolean root) {
        if (root) {
            long start = writer.getStream().getPosition();
            writer.writeInt(0);
            writer.writeInt(0);
            patchRecordLength(writer, start);
        }

        long start = writer.getStream().getPosition();
        writer.writeInt(0);
        writer.writeInt(1);
        writer.writeInt(item.kind);
        writer.writeInt(item.variant);
        writer.writeInt(item.index);
        writer.writeInt(item.hasChildren() ? 1 : 2);
        writer.writeInt(item.startValue);
        writer.writeInt(item.endValue);
        writer.writeInt(item.level);
        writer.writeInt((!item.hasChildren() && item.selected ? 1 : 0) | 0 | (item.hidden ? 2 : 0));
        writer.writeInt(6);
        patchRecordLength(writer, start);

        writeStringRecord(writer, 3, item.getTitle());
        writeStringRecord(writer, 4, item.getDescription());

        if (root && (!item.color.isEmpty() || item.indent != 0 || item.alignment != 1)) {
            int recordStart = (int) writer.getStream().getPosition();
            writer.writeInt(0);
            writer.writeInt(5);
            int indent = item.indent;
            writer.writeInt((indent >= 0 && indent <= 31680 ? 1 : 0) == 0 ? 0 : indent);
            writer.writeInt(ColorPalette.packArgb(item.color));
            int alignment = item.alignment;
            if (alignment != 0) {
                if (alignment != 2) {
                    writer.writeInt(0);
                } else {
                    writer.writeInt(2);
                }
            } else {
                writer.writeInt(1);
            }
            patchRecordLength(writer, recordStart);
        }

        if (item.hasChildren()) {
            writeBooleanRecord(writer, true);

            for (TableHolder child : (Iterable<TableHolder>) (Iterable) item.children) {
                writeParagraphProps(writer, child, false);
            }

            writeBooleanRecord(writer, false);
        }
    }

    public static void writeStringRecord(RecordWriter writer, int type, String s) {
        if (!PatternUtils.isNotEmpty(s))
            return;
        long start = writer.getStream().getPosition();
        writer.writeInt(0);
        writer.writeInt(type);
        StringEncoder.write(s, Integer.MAX_VALUE, writer, true, true);
        patchRecordLength(writer, start);
    }

    /**
     * Writes the byte length of the record that started at {@code start} into its length slot.
     */
    public static void patchRecordLength(RecordWriter writer, long start) {
        long end = writer.getStream().getPosition();
        writer.getStream().seek(start);
        writer.writeInt((int) (end - start));
        writer.getStream().seek(end);
    }

    public static void writeDocPartProps(String s, DocPartControl docPart, XmlWriter writer) {
        writer.startElement(s);
        writer.writeAttributeValue("w:docPartCategory", docPart.category);
        writer.writeAttributeValue("w:docPartGallery", docPart.gallery);
        if (docPart.unique) XmlHelpers.writeEmptyElement(writer, "w:docPartUnique", null, false);
        writer.endElement(false);
    }

    public static boolean isBoundaryNode(DocNode node) {
        boolean forward = node.getNodeType() == 24;
        while (true) {
            node = node.getAdjacent(forward);
            if (node == null) {
                return true;
            }
            if (NodeChecks.isSkippable(node))
                continue;
            switch (node.getNodeType()) {
                case 21: {
                    String s = node.getText();
                    if (PatternUtils.isNotEmpty(s)) {
                        char charAt = s.charAt(forward ? 0 : s.length() - 1);
                        if (!PatternUtils.isPunctuation(charAt) && !BitPacker.isWhitespace(charAt))
                            return false;
                        break;
                    }
                    continue;
                }
                case 22:
                case 23:
                case 24:
                    return true;
                default:
                    return false;
            }
            return true;
        }
    }

    public static void unlinkField(PositionRef field) {
        if (!field.isDisposed()) {
            if (FieldTypes.requiresDeferredUpdate(field)) {
                if (field.isAttached() && FieldTypes.isDeferredType(field.getFieldType())) {
                    NodeTraversal traversal = field.getTraversal();
                    FieldTypes.requiresDeferredUpdate(field);
                    if (traversal.pendingFields == null) {
                        traversal.pendingFields = new ArrayList<>();
                    }
                    ListUtils.add(traversal.pendingFields, field);
                    return;
                }
            } else {
                RangeSpec result = field.getResultRange();
                boolean hasResult = result != null && !result.isInvalid() && !result.isEmpty();
                if (field.keepsResult() || hasResult) {
                    if (hasResult) {
                        field.setUpdateMode(1);
                        field.setLocked(true);
                        RangeOps.moveContent(result, field.getSeparator(), null, null, 6);
                    }
                    writeFieldParts(field, 1);
                    CellJoiner.removeRange(field.getStart(), true, field.getEnd(), true, 1);
                    field.getSeparator().remove();
                    finishNode(field, false);
                    return;
                }
            }
            removeFieldCode(field);
        }
    }

    public static DocNode removeFieldCode(PositionRef field) {
        if (field.isDisposed()) {
            return null;
        }
        writeFieldParts(field, 0);
        DocNode previous = field.getSeparator().previousSibling != null
                ? field.getSeparator().previousSibling : field.getStart().getPreviousNode();
        CellJoiner.removeRange(field.getStart(), true, field.getSeparator(), true, 1);
        finishNode(field, true);
        return previous;
    }

    public static boolean hasExtraNames(HostWindow window) {
        HostExtras extras = window.extras;
        if (extras == null) {
            return false;
        }
        ArrayList<String> names = extras.names;
        return names != null && names.size() > 0;
    }

    public static PathPoint[] defaultTabStops(PathPoint[] vertices) {
        return new PathPoint[]{new PathPoint(2, 0),
                new PathPoint(0, vertices.length - 1),
                new PathPoint(4, 0)};
    }

    public static int codeForPattern(int i) {
        if (i != 0) {
            if (i != 1) {
                throw new IllegalArgumentException();
            }
            return 42;
        }
        return 38;
    }

    public static PositionRef createNode(FieldStart header, FieldSeparator end, FieldEnd options) {
        PositionRef node;
        switch (header.level) {
            case 0:
                node = new EmptyField(); break;
            case 2:
                node = new EmptyField(); break;
            case 3:
                node = new RefField(); break;
            case 4:
                node = new IndexEntryField(); break;
            case 5:
                node = new PassiveField(3); break;
            case 6:
                node = new PassiveField(9); break;
            case 7:
                node = new IfField(); break;
            case 8:
                node = new IndexBuilder(); break;
            case 9:
                node = new PageNumberField(); break;
            case 10:
                node = new StyleRefField(); break;
            case 1:
                throw new UnsupportedOperationException("Should not reach this line.");
            case 11:
                node = new RefDocField(); break;
            case 12:
                node = new SequenceField(); break;
            case 13:
                node = new TocField(); break;
            case 14:
                node = new InfoField(); break;
            case 15:
                node = new TitleField(); break;
            case 16:
                node = new SubjectField(); break;
            case 17:
                node = new AuthorField(); break;
            case 18:
                node = new TableRecord(); break;
            case 19:
                node = new CommentsField(); break;
            case 20:
                node = new LastSavedByField(); break;
            case 21:
                node = new CreateDateField(); break;
            case 22:
                node = new SaveDateField(); break;
            case 23:
                node = new PrintDateField(); break;
            case 24:
                node = new RevisionNumField(); break;
            case 25:
                node = new EditTimeField(); break;
            case 26:
                node = new NumPagesField(); break;
            case 27:
                node = new NumWordsField(); break;
            case 28:
                node = new DefaultSource(); break;
            case 29:
                node = new FileNameField(); break;
            case 30:
                node = new TemplatePathField(); break;
            case 31:
                node = new DateField(); break;
            case 32:
                node = new PassiveField(10); break;
            case 33:
                node = new SimpleField(8); break;
            case 34:
                node = new FormulaField(); break;
            case 35:
                node = new SimpleField(9); break;
            case 36:
                node = new TableDirectory(); break;
            case 37:
                node = new PageRefField(); break;
            case 38:
                node = new AskField(); break;
            case 39:
                node = new FillInField(); break;
            case 40:
                node = new SimpleField(2); break;
            case 41:
                node = new SimpleField(7); break;
            case 42:
                node = new FieldBeginNode(); break;
            case 43:
                node = new FieldSeparatorNode(); break;
            case 44:
                node = new SimpleField(6); break;
            case 45:
                node = new EscapeFilter(); break;
            case 46:
                node = new ReservedWordFilter(); break;
            case 47:
                node = new AutoTextField(1); break;
            case 48:
                node = new PrintField(); break;
            case 49:
                node = new FormulaParser(); break;
            case 50:
                node = new SimpleField(5); break;
            case 51:
                node = new FieldWrapper(); break;
            case 52:
                node = new SimpleField(0); break;
            case 53:
                node = new AutoNumLegalField(); break;
            case 54:
                node = new AutoNumField(); break;
            case 55:
                node = new ImportField(); break;
            case 56:
                node = new LinkField(); break;
            case 57:
                node = new SymbolField(); break;
            case 58:
                node = new PassiveField(2); break;
            case 59:
                node = new BarcodeImageElement(); break;
            case 60:
                node = new SimpleField(13); break;
            case 61:
                node = new PassiveField(11); break;
            case 62:
                node = new SimpleField(12); break;
            case 63:
                node = new BarcodeField(); break;
            case 64:
                node = new DocVariableField(); break;
            case 65:
                node = new PassiveField(8); break;
            case 66:
                node = new SimpleField(10); break;
            case 67:
                node = new IncludePictureField(); break;
            case 68:
                node = new IncludeTextField(); break;
            case 69:
                node = new FileSizeField(); break;
            case 70:
                node = new SimpleField(4); break;
            case 71:
                node = new SimpleField(3); break;
            case 72:
                node = new NoteRefField(); break;
            case 73:
                node = new ToaField(); break;
            case 74:
                node = new ToaEntryField(); break;
            case 75:
                node = new PassiveField(5); break;
            case 77:
                node = new PassiveField(7); break;
            case 78:
                node = new CompareField(); break;
            case 79:
                node = new AutoTextField(0); break;
            case 80:
                node = new PassiveField(1); break;
            case 81:
                node = new PassiveField(0); break;
            case 1980:
                node = new CitationField(); break;
            case 83:
                node = new PassiveField(4); break;
            case 84:
                node = new AdvanceField(); break;
            case 85:
                node = new DocPropertyField(); break;
            case 87:
                node = new PassiveField(6); break;
            case 88:
                node = new HyperlinkField(); break;
            case 89:
                node = new AutoTextListField(); break;
            case 90:
                node = new ListNumField(); break;
            case 91:
                node = new PassiveField(12); break;
            case 92:
                node = new SimpleField(1); break;
            case 93:
                node = new AddressBlockField(); break;
            case 94:
                node = new GreetingLineField(); break;
            case 95:
                node = new SimpleField(11); break;
            case 100500:
                node = new BibliographyField(); break;
            case 6301:
                node = new TextFunctionNode(); break;
            case 6302:
                node = new ReservedNameNode(); break;
            default:
                throw new IllegalArgumentException();
        }
        node.initialize(header, end, options);
        return node;
    }

    public static void finishNode(PositionRef field, boolean remove) {
        if (field.isAttached()) {
            NodeTraversal traversal = field.getTraversal();
            TreeNode node = field.node;
            node.setState(0);
            if (remove) traversal.removeNode(node, true);
            if (node.hasParentEntry() && !node.detached) {
                node.getParentEntry().field.cachedResult = null;
            }
        }
    }

    public static void resetSection(LayoutOwner section, boolean clear) {
        if (!section.active) return;
        PositionState state = section.getContext().getLeadingState(true);
        boolean hasContent = state.getPositions().first() != null;
        if (hasContent) {
            if (clear) {
                for (RangeMarker position : state.getPositions()) {
                    if (position.isActive()) break;
                    state.apply(position, false);
                }
                state.setCurrent(null);
            }
            state.valid = false;
        }
    }

    public static void ensureColumnDefaults(AttributeTable attributes) {
        Object pathType = attributes.get(324);
        int intValue;
        if (pathType != null) {
            intValue = (Integer) pathType;
            attributes.remove(324);
        } else {
            intValue = 1;
        }

        PathPoint[] vertices = (PathPoint[]) attributes.get(325);
        if (vertices == null || vertices.length == 0) return;

        PathPoint[] segments = (PathPoint[]) attributes.get(326);
        if (segments != null && segments.length > 0) return;

        PathPoint[] created;
        if (((Integer) attributes.get(4155)).intValue() == 19) {
            created = (PathPoint[]) ShapeTypeCache.getShapeType(19).get(326); }
        else {
            if (intValue != 0) {
                if (intValue == 1) {
                    created = new PathPoint[]{new PathPoint(2, 0),
                            new PathPoint(0, vertices.length - 1),
                            new PathPoint(3, 1),
                            new PathPoint(4, 0)};
                } else if (intValue == 2) {
                    created = new PathPoint[3];
                    created[0] = new PathPoint(2, 0);
                    int third = (vertices.length - 1) / 3;
                    created[1] = new PathPoint(1, third);
                    created[2] = new PathPoint(4, 0);
                } else if (intValue == 3) {
                    created = new PathPoint[4];
                    created[0] = new PathPoint(2, 0);
                    int third = (vertices.length - 1) / 3;
                    created[1] = new PathPoint(1, third);
                    created[2] = new PathPoint(3, 1);
                    created[3] = new PathPoint(4, 0);
                } else {
                    created = defaultTabStops(vertices);
                }
            } else {
                created = defaultTabStops(vertices);
            }
        }
        attributes.set(326, created);
    }

    public static PathPoint decodeCharSpan(int value) {
        int type = (0xe000 & value) >> 13;
        if (type == 5 || type == 6) {
            return new PathPoint((0xff00 & value) >> 8, value & 0xff);
        }
        return new PathPoint(type, value & 0x1fff);
    }

    public static void writeFirstChildText(FieldInstruction fieldRun, DocumentWriter writer) {
        writer.moveCursorTo((fieldRun.arguments.size() > 0 ? (LazyText) fieldRun.arguments.get(0) : null).primary.start.node);
    }

    public static void writeSeparator(RunElement run, int flags, boolean start) {
        String separator;
        if (run == null) return;
        if (isQuoteMode(flags)) {
            separator = "\"";
        } else {
            if ((flags & 2) == 0 && ((flags & 4) == 0)) {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: separators");
            }
            separator = FieldStrings.separator;
        }
        DocNode node;
        if (start) {
            node = run.previousSibling;
        } else {
            node = run.nextSibling;
        }
        ConfigSource cfg = (ConfigSource) ((RunElement.class.isInstance(node) ? node : null) != null ? (RunElement) (RunElement.class.isInstance(node) ? node : null) : run).runProperties.copy();
        StyledRun text = new StyledRun(run.getDocument(), separator, cfg);
        // The text goes on the side of the neighbour whose properties it takes: before run when start
        // is set (ContainerNode.insert's flag means after, so it is negated).
        run.getParentNode().insert(text, run, !start);
    }

    public static boolean isQuoteOrBreak(int flags) {
        return isQuoteMode(flags) || ((flags & 4) != 0);
    }

    public static boolean isQuoteOrSpace(int flags) {
        return isQuoteMode(flags) || ((flags & 2) != 0);
    }

    public static boolean isQuoteMode(int flags) {
        return flags == 1;
    }

    /**
     * Recalculates the boundary positions of the element's container and notifies grouping
     * parents of the change.
     */
    public static void normalizeRuns(BaseLayout element) {
        RunContainer container;
        for (; ((BaseLayout) element.getOwner()).getNodeType() == 16; element = (BaseLayout) container.getOwner()) {
            RunContainer current = (RunContainer) element.getOwner();
            RangeMarker nextPosition;
            if (current.getRunPositions().getCount() == 0) {
                nextPosition = null;
            } else {
                nextPosition = findNextRun((BaseLayout) current.owner, element, 0, current.getRunPositions());
            }
            if (nextPosition != null)
                nextPosition.remove();
            container = (RunContainer) element.getOwner();
            if (container.runPositions == null) {
                container.runPositions = new NodeList(0);
            }
            container.runPositions.clear();
        }

        int type = element.getOwner().getNodeType();
        if (type != 2) {
            if (type == 1024) {
                BaseLayout group = (BaseLayout) element.getOwner();
                LayoutEvent args = new LayoutEvent(group, 6, -1);
                BaseLayout parentGroup = group.owner;
                // Let the parent group know that the child was changed.
                if (parentGroup != null) {
                    parentGroup.handleEvent(args);
                }
            }
            return;
        }
        if (element.getOwner().getNodeType() == 2) {
            RangeMarker firstRun = findBoundaryRun(element, true);
            RangeMarker lastRun = findBoundaryRun(element, false);

            // Nothing to do if neither boundary was found.
            if (firstRun != null || lastRun != null) {
                LayoutOwner section = (LayoutOwner) element.getOwner();
                resetSection(section, true);
                if (firstRun != null) {
                    firstRun.remove();
                }
                if (lastRun != null) {
                    section.getContext().getTrailingMarkers(true).remove(lastRun);
                }
            }
        }
    }

    /**
     * Writes the styles part.
     */
    public static void writeStylesPart(AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.createPart("styles.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml",
                exporter.getDocumentProperties().get(6));
        exporter.pushWriter(writer);
        ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");
        writer.startElement("w:styles");
        writer.writeDefaultNamespaces();

        StyleCollection docStyles = ((HostWindow) exporter.getDocument()).styles;
        IndentingXmlWriter m = exporter.currentWriter;
        m.startElement("w:docDefaults");
            {
                m.startElement("w:rPrDefault");
                    ConfigSource runDefaults = docStyles.defaultRunProperties;
                    clearFlaggedProperty(runDefaults, 390);
                    clearFlaggedProperty(runDefaults, 340);
                    RunPropertiesWriter.getInstance().write(runDefaults, null, false, exporter);
                m.endElement(false);

                m.startElement("w:pPrDefault");
                    WriterHelpers.writeParagraphProperties(docStyles.defaultParagraphProperties, exporter);
                m.endElement(false);
            }
        m.endElement(false);

        LatentStyles latentStyles = ((HostWindow) exporter.getDocument()).styles.latentStyles;
        XmlWriter m1 = exporter.currentWriter;
        m1.startElement("w:latentStyles");
        m1.writeAttribute("w:defLockedState", (latentStyles.defaultLocked ? "1" : "0"));
        m1.writeIntAttribute("w:defUIPriority", latentStyles.defaultUiPriority);
        m1.writeAttribute("w:defSemiHidden", (latentStyles.defaultSemiHidden ? "1" : "0"));
        m1.writeAttribute("w:defUnhideWhenUsed", (latentStyles.defaultUnhideWhenUsed ? "1" : "0"));
        m1.writeAttribute("w:defQFormat", (latentStyles.defaultQFormat ? "1" : "0"));
        m1.writeIntAttribute("w:count", latentStyles.count);

        if (latentStyles.exceptions.count <= 0) {
            latentStyles.populateDefaults();
        }

        for (int i = 0; i < latentStyles.exceptions.count; ++i) {
            LatentStyleException exception = latentStyles.get(i);
            String name = StyleNames.getName(exception.id, "");
            if (!PatternUtils.isNotEmpty(name)) continue;
            if (!((HostWindow) exporter.getDocument()).getSettings().extendedLatentStyles
                    && (exception.id == 372 || exception.id == 373 || exception.id == 374 || exception.id == 375))
                continue;

            m1.startElement("w:lsdException");
            m1.writeAttribute("w:name", name);
            if (exception.locked != latentStyles.defaultLocked)
                m1.writeAttribute("w:locked", (exception.locked ? "1" : "0"));
            if (exception.semiHidden != latentStyles.defaultSemiHidden)
                m1.writeAttribute("w:semiHidden", (exception.semiHidden ? "1" : "0"));
            if (exception.uiPriority != latentStyles.defaultUiPriority)
                m1.writeIntAttribute("w:uiPriority", exception.uiPriority);
            if (exception.unhideWhenUsed != latentStyles.defaultUnhideWhenUsed)
                m1.writeAttribute("w:unhideWhenUsed", (exception.unhideWhenUsed ? "1" : "0"));
            if (exception.qFormat != latentStyles.defaultQFormat)
                m1.writeAttribute("w:qFormat", (exception.qFormat ? "1" : "0"));

            m1.endElement(false);
        }
        m1.endElement(false);

        docStyles = ((HostWindow) exporter.getDocument()).styles;

        for (int i = 0; i < docStyles.items.size(); i++) {
            Extension style = docStyles.get(i);
            if (ElementRemover.isExported(style, ((HostWindow) exporter.getDocument()).styleFilter, 9)) {

                XmlWriter m2 = exporter.currentWriter;
                m2.startElement("w:style");
                m2.writeAttribute("w:type", EnumNames.styleTypes.toXmlName(style.type, "paragraph"));
                switch (style.identifier) {
                    case 0:
                    case 65:
                    case 105:
                    case 107: {
                        m2.writeAttribute("w:default", "1");
                        break;
                    }
                    case 4094: {
                        m2.writeAttribute("w:customStyle", "1");
                        break;
                    }
                }

                m2.writeAttribute("w:styleId", exporter.getStyleId(style.id));
                m2.writeAttributeValue("w:name", StyleNames.getName(style.identifier, style.name));
                m2.writeAttributeValue("w:aliases", style.aliases.format(style, false));

                if (ElementRemover.isValidIndex(style.basedOn))
                    m2.writeAttributeValue("w:basedOn", exporter.getStyleId(style.basedOn));
                if (style.nextStyle != style.id && ElementRemover.isValidIndex(style.nextStyle))
                    m2.writeAttributeValue("w:next", exporter.getStyleId(style.nextStyle));
                if (ElementRemover.isValidIndex(style.linkedStyle))
                    m2.writeAttributeValue("w:link", exporter.getStyleId(style.linkedStyle));
                m2.writeBooleanAttribute("w:autoRedefine", style.autoRedefine);
                m2.writeBooleanAttribute("w:hidden", style.hidden);
                m2.writeIntValue("w:uiPriority", style.uiPriority);
                m2.writeBooleanAttribute("w:semiHidden", style.semiHidden);
                m2.writeBooleanAttribute("w:unhideWhenUsed", style.unhideWhenUsed);
                m2.writeBooleanAttribute("w:qFormat", style.qFormat);
                m2.writeBooleanAttribute("w:locked", style.locked);
                m2.writeBooleanAttribute("w:personal", style.personal);
                m2.writeBooleanAttribute("w:personalCompose", style.personalCompose);
                m2.writeBooleanAttribute("w:personalReply", style.personalReply);
                if (style.rsid != 0) {
                    char[] hexDigits = ColorUtils.HEX_DIGITS;
                    m2.writeAttributeValue("w:rsid", DateFormatter.toHex8(style.rsid));
                }

                if (style.properties.getTabStopList() != null) {
                    if (style.properties.getTabStopList().items.count <= 0)
                    {
                        style.properties.remove(1140);
                    }
                }

                if (style.type != 2) {
                    WriterHelpers.writeParagraphProperties(style.properties, exporter);
                }
                RunPropertiesWriter.getInstance().write(style.getFormat(), null, false, exporter);

                if (style.type == 3) {
                    ExtensionHandler tableStyle = (ExtensionHandler) style;
                    TableWriters.writeProperties(tableStyle.tableProperties, true, true, exporter);
                    TableWriters.writeProperties(tableStyle.rowProperties, false, true, exporter);
                    WriterHelpers.writeCellProperties(tableStyle.cellProperties, exporter);

                    for (ConditionalFormat condition : (ArrayList<ConditionalFormat>) (ArrayList) tableStyle.getConditionalFormats().toList()) {
                        XmlWriter m3 = exporter.currentWriter;
                        m3.startElement("w:tblStylePr");
                        m3.writeOptionalAttribute("w:type", StyleNames.getConditionName(condition.type));
                        if (condition.hasParagraphProperties()) WriterHelpers.writeParagraphProperties(condition.getParagraphProperties(), exporter);
                        if (condition.hasRunProperties()) RunPropertiesWriter.getInstance().write(condition.getRunProperties(), null, false, exporter);
                        if (condition.hasTableProperties() || condition.hasCellProperties()) TableWriters.writeProperties(condition.getTableProperties(), true, true, exporter);
                        if (condition.hasRowProperties()) TableWriters.writeProperties(condition.getRowProperties(), false, true, exporter);
                        if (condition.hasCellProperties()) WriterHelpers.writeCellProperties(condition.getCellProperties(), exporter);
                        m3.endElement(false);
                    }
                }

                m2.endElement(false);
            }
        }

        writer.finish();

        exporter.popWriter();
    }

    public static void clearFlaggedProperty(ConfigSource properties, int key) {
        if (properties.has(key))
            if (((Integer) properties.get(key)).intValue() == 127) {
                properties.prepare();
                int index = properties.indexOf(key);
                if (index >= 0)
                    properties.removeAt(index);
            }
    }

    /**
     * Reverses the order of the gradient stops and mirrors their positions.
     */
    public static GradientStop[] invertStops(GradientStop[] stops) {
        int length = stops.length;
        GradientStop[] inverted = new GradientStop[length];
        for (int i = 0; i < stops.length; i++) {
            inverted[length - 1 - i] = new GradientStop(stops[i].color, 1.0F - stops[i].offset);
        }
        return inverted;
    }

    public static byte[] renderToBytes(HostWindow doc, boolean msBackgroundOnly) {
        ShapeCanvas canvas = new ShapeCanvas(doc);
        canvas.setOffset(9.0, 9.0);
        canvas.setSize(PrintUtils.createSize(10, 10));
        Shape shapeBackground = new PictureShape(doc, 3);
        shapeBackground.setWidth(10.0);
        shapeBackground.setHeight(10.0);
        canvas.addShape(shapeBackground);
        if (msBackgroundOnly) {
            PictureShape innerShape = new PictureShape(doc, 3);
            innerShape.setWidth(5.0);
            innerShape.setHeight(5.0);
            innerShape.setLeft(2.5);
            innerShape.setTop(2.5);
            innerShape.setFillColor(-16777216);
            innerShape.setFilled(true);
            canvas.addShape(innerShape);
        }
        ShapeHandle renderer = new ShapeHandle(canvas);
        BufferedByteSource stream = new BufferedByteSource(0);
        renderer.save(stream, new SaveOptions(101));
        return ByteUtil.toByteArray(stream);
    }

    public static void writePeoplePart(AbstractDocxExporter exporter) {
        HostWindow document = (HostWindow) exporter.getDocument();
        if (document.model.people.list.size() == 0 || exporter.getCompatibilityMode() == 0) {
            return;
        }

        XmlWriter writer = exporter.createPart("people.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.people+xml",
                exporter.getDocumentProperties().get(54));
        exporter.pushWriter(writer);

        writer.startRootElement("w15:people");

        for (PersonInfo person : document.model.people.list) {
            XmlWriter m = exporter.currentWriter;
            m.startElement("w15:person");
            m.writeOptionalAttribute("w15:author", person.author);
            m.startElement("w15:presenceInfo");
            m.writeOptionalAttribute("w15:providerId", EnumNames.providerIds.toXmlName(person.providerId, "None"));
            m.writeAttribute("w15:userId", person.userId);
            m.endElement(false);
            m.endElement(false);
        }

        writer.finish();
        exporter.popWriter();
    }

    public static void logIfEnabled(int mask, int flag, String message, IndentingXmlWriter writer) {
        if ((mask & flag) != 0) {
            writer.startElement(message);
            writer.writeText(null);
            writer.endElement(false);
        }
    }

    public static void resetListState(ListContainer container) {
        RangeMarker leading = container.getLeadingMarkers(true).first();
        if (leading != null) {
            leading.remove();
            container.getLeadingState(true).valid = false;
        }

        RangeMarker trailing = container.getTrailingMarkers(true).first();
        if (trailing != null) {
            container.getTrailingMarkers(true).remove(trailing);
        }
    }

    public static ParsedField resolveHyperlink(PackageHolder holder, String s) {
        String formula = s.replace('=', ' ').replace('\u0007',' ').replace('\t',' ').replace('\r',' ');
        PendingQueue queue = FieldParser.parse(holder, formula, new ParseSettings(9));
        if (queue == null) return null;
        Class<ParsedField> c = ParsedField.class;
        ParseResult result = NodeUtils.evaluate(queue);
        return (ParsedField) (c.isInstance(result) ? result : null);
    }

    public static void writeQuotedString(DocumentWriter writer, boolean space, String text, boolean bare) {
        if (space) writer.writeText(" ", false);

        String result;
        if (text == null) result = "\"\"";
        else {
            StringBuilder builder = new StringBuilder(text.length());
            boolean flag2 = false;
            for (int k = 0; k < text.length(); ++k) {
                char c = text.charAt(k);
                if (c == '"' || c == '\\') builder.append('\\');
                builder.append(c);
                flag2 = flag2 || BitPacker.isWhitespace(c);
            }
            if (!bare && (builder.length() == 0 || flag2)) builder.insert(0, '"').append('"');
            result = builder.toString();
        }
        writer.writeText(result, false);
    }

    public static void writeFieldParts(PositionRef field, int part) {
        int opener;
        TreeNode node;
        if (field.isAttached() && !(node = field.node).detached && node.getParentEntry().field.getFieldType() != 34) {
            String code;
            if (part != 0 && PatternUtils.isNotEmpty(code = field.getFieldCode().code) && !PatternUtils.isBlank(code)) {
                if (!isBoundaryNode(field.getStart())) {
                    opener = 2;
                } else {
                    opener = 0;
                }
                if (!isBoundaryNode(field.getSeparator())) {
                    opener |= 4;
                }
            } else {
                opener = 1;
            }
        } else {
            opener = 0;
        }
        if (opener == 0) {
            return;
        }
        DrawingBase first;
        switch (part) {
            case 0: first = isQuoteOrBreak(opener) ? field.getSeparator() : null; break;
            case 1: first = isQuoteOrSpace(opener) ? field.getEnd() : null; break;
            default: throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: part");
        }
        WordHelper.writeSeparator(first, opener, true);
        DrawingBase second;
        switch (part) {
            case 0: second = isQuoteOrSpace(opener) ? field.getStart() : null; break;
            case 1: second = isQuoteOrBreak(opener) ? field.getSeparator() : null; break;
            default: throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: part");
        }
        WordHelper.writeSeparator(second, opener, false);
    }

    public static FieldEnd createFieldCode(int fieldType, boolean separated, ConfigSource config, DocNode parent,
                                               ContainerNode container, DocNode next) {
        FieldEnd options = new FieldEnd(container.getDocument(), (ConfigSource) config.copy(), fieldType, separated);
        insertNode(options, parent, container, next, true);
        return options;
    }

    public static ParseResult resolveOrDefault(PackageHolder holder, String s, ParseSettings settings) {
        PendingQueue queue = FieldParser.parse(holder, s, settings);
        if (queue == null)
            return EmptyResult.getInstance();
        return NodeUtils.evaluate(queue);
    }

    public static boolean isValidImage(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return false;

        BufferedByteSource source = new BufferedByteSource(bytes, true);
        try {
            return isKnownImageFormat(source);
        }
        finally {
            source.close();
        }
    }

    public static boolean isKnownImageFormat(BufferedByteSource source) {
        if (source == null)
            return false;
        boolean isImage;

        try {
            source.seek(0L);
            isImage = ImageFormat.isBitmapStream(source);
        } catch (EOFException e) {
            isImage = false;
        }
        if (isImage) return true;

        try {
            source.seek(0L);
            isImage = ImageFormat.isMetafileStream(source);
        } catch (EOFException e) {
            isImage = false;
        }
        if (isImage) return true;

        try {
            source.seek(0L);
            isImage = ImageFormat.isIconStream(source);
        } catch (EOFException e) {
            isImage = false;
        }
        if (isImage) return true;

        isImage = false;
        try {
            source.seek(0L);
            isImage = ImageFormat.isSvgStream(source);
        } catch (EOFException e) {
        }
        if (isImage) return true;

        try {
            byte[] bytes = source.readAll();
            boolean parsed = false;
            try {
                MetafileParser.parse(bytes);
                parsed = true;
            } catch (InvalidFormatException ex) {
            }
            return parsed || ImageFormat.isImageData(bytes);
        } catch (EOFException e) {
            return false;
        }
    }

    public static PositionRef createFromState(RegionStack state) {
        return createNode((FieldStart) state.first, (FieldSeparator) state.second, (FieldEnd) state.third);
    }
}
