/*
 * Reads the children of a block-level XML element and sends each one to the handler for its
 * element name. processChildren rewinds the cursor held by the ReadContext, then calls
 * processElement once for each step of advance under the parent's name. processElement finds the
 * name's position in ELEMENT_NAMES and switches on it. Names with no matching case fall through to
 * a recursive processChildren. Only the paragraph case can report a section break that is still
 * pending, and that is resolved after the switch.
 */
package app.document;

import app.core.PatternList;
import app.core.XmlCursor;

public final class BlockElementHandler extends ElementHandler {

    /**
     * Handler used for "p" elements. Its result is the only value that can set the pending
     * section-break flag.
     */
    public ParagraphHandler paragraphHandler;

    public BlockElementHandler(ParagraphHandler paragraphHandler) {
        super(6);
        this.paragraphHandler = paragraphHandler;
    }

    @Override
    public final void processChildren(ReadContext rz) {
        XmlCursor element = rz.getElement();
        // The cursor is shared through rz, so it is rewound before its name is read.
        // processElement then reads the same cursor, positioned on each child in turn.
        element.reset();
        String name = element.getName();
        while (element.advance(name)) {
            processElement(rz);
        }
    }

    @Override
    public final void processElement(ReadContext rz) {
        XmlElement uy = rz.getElement();
        boolean unhandledSectionBreak = false;
        // Case numbers are positions in ELEMENT_NAMES. Inserting or reordering a name there shifts
        // every case after it. Any name that matches no case goes to default.
        switch (ELEMENT_NAMES.indexOf(uy.getName())) {
            case 0:
                unhandledSectionBreak = paragraphHandler.handleParagraph(rz);
                break;
            case 1:
                TableHandlers.handle(rz);
                break;
            case 2:
                NodeUtils.handleStart(rz);
                break;
            case 3:
                NodeUtils.handleEnd(rz);
                break;
            case 4:
                CommentHandlers.handleStart(rz);
                break;
            case 5:
                CommentHandlers.handleEnd(rz);
                break;
            case 6:
                PermissionHandlers.handleStart(rz);
                break;
            case 7:
                PermissionHandlers.handleEnd(rz);
                break;
            case 8:
                // The flag is true for the moveFrom range start and false for the moveTo one. The
                // same applies to the matching ends below.
                RangeHandlers.handleMoveStart(rz, true);
                break;
            case 9:
                RangeHandlers.handleMoveEnd(rz, true);
                break;
            case 10:
                RangeHandlers.handleMoveStart(rz, false);
                break;
            case 11:
                RangeHandlers.handleMoveEnd(rz, false);
                break;
            // The deleted and inserted custom XML range starts share one handler.
            case 12:
            case 13:
                RangeHandlers.handleCustomXmlRange(rz);
                break;
            case 14:
            case 15:
                RangeHandlers.handleCustomXmlMove(rz);
                break;
            // All four custom XML range ends are handled only by dropping the pending range kept
            // in rz.
            case 16:
            case 17:
            case 18:
            case 19:
                rz.pendingRange = null;
                break;
            case 20:
                // "sdt" and "customXml" each get a fresh handler built on the default handler.
                new ListItemHandler(Handlers.defaultHandler, 2).process(rz);
                break;
            case 21:
                new ListTableHandler(Handlers.defaultHandler, 2).process(rz);
                break;
            case 22:
                XmlHandlers.handle(rz);
                break;
            case 23: {
                // "br" is not routed to a handler; its formatted text is appended straight to the
                // element's output.
                uy.output.append(ContentFormatter.format(uy, new ConfigValues()));
                break;
            }
            case 24:
            // When the current node cannot take inline content (an empty TextRun), output goes to
            // a temporary SiblingNode, and the previous node is restored afterwards.
            case 25: {
                ContainerNode<DocNode> prev = null;
                if (!rz.node.isCompatible(new TextRun(rz.getDocument(), "")))
                {
                    prev = rz.node;
                    rz.node = new SiblingNode(rz.getDocument());
                }

                Handlers.fieldHandler.handle(rz, new ConfigValues());
                // restoreNode runs in both paths and receives prev, which is null when no swap was
                // made.
                rz.restoreNode(rz.node.container, prev);
                if (prev != null) {
                    rz.node = prev;
                }
                break;
            }
            case 26: {
                // "sectPr" ends the current section with the flag set to false.
                rz.endSection(false);
                break;
            }

            default:
                // Unknown elements are not skipped: their children are dispatched through this
                // same switch.
                processChildren(rz);
                break;
        }

        if (unhandledSectionBreak) {
            // A pending break is finished only when the current node has kind 3. Under any other
            // node it is logged as a warning and dropped.
            if (rz.node.getKind() == 3) {
                rz.finishSectionBreak();
            } else {
                rz.warn(16777216, 14, "Unexpected section break, ignored.");
            }
        }
    }

    public static final PatternList ELEMENT_NAMES = new PatternList(
            "p",
            "tbl",
            "bookmarkStart",
            "bookmarkEnd",
            "commentRangeStart",
            "commentRangeEnd",
            "permStart",
            "permEnd",
            "moveFromRangeStart",
            "moveFromRangeEnd",
            "moveToRangeStart",
            "moveToRangeEnd",
            "customXmlDelRangeStart",
            "customXmlInsRangeStart",
            "customXmlMoveFromRangeStart",
            "customXmlMoveToRangeStart",
            "customXmlDelRangeEnd",
            "customXmlInsRangeEnd",
            "customXmlMoveFromRangeEnd",
            "customXmlMoveToRangeEnd",
            "sdt",
            "customXml",
            "altChunk",
            "br",
            "pict",
            "drawing",
            "sectPr");
}
