package app.document;

import app.core.PatternList;

/**
 * Reads a paragraph of a Word body (a p element) into a paragraph node: the text of its runs,
 * tabs, breaks and drawings, also inside hyperlinks, inserted and moved text, smart tags, simple
 * fields and content controls; the markers between runs go to the block handler. Run and paragraph
 * formatting is not read.
 */
public class ParagraphHandler {
    /** The order must match the case numbers in readContent. */
    public static final PatternList CONTENT_NAMES = new PatternList(
            "pPr",
            "r",
            "hyperlink",
            "ins",
            "moveTo",
            "smartTag",
            "fldSimple",
            "sdt",
            "sdtContent",
            "customXml",
            "bookmarkStart",
            "bookmarkEnd",
            "commentRangeStart",
            "commentRangeEnd",
            "permStart",
            "permEnd");

    /** The order must match the case numbers in readRun. */
    public static final PatternList RUN_NAMES = new PatternList(
            "t",
            "tab",
            "br",
            "cr",
            "drawing",
            "pict");

    /**
     * Appends a paragraph read from the p element the reader stands on to the current node; text
     * read before it between blocks starts it. Returns whether its properties hold a section break
     * (a sectPr), which ends a section after it.
     */
    public boolean handleParagraph(ReadContext rz) {
        XmlElement element = rz.getElement();
        DocumentPart document = rz.getDocument();
        SiblingNode paragraph = new SiblingNode(document);
        rz.node.appendChild(paragraph);
        if (element.output.length() > 0) {
            paragraph.appendChild(new TextRun(document, element.output.toString()));
            element.output.setLength(0);
        }
        ContainerNode<DocNode> parent = rz.node;
        rz.node = paragraph;
        try {
            return readContent(rz);
        } finally {
            rz.node = parent;
        }
    }

    /** Reads the children of the element the reader stands on; true when a section break is among them. */
    private boolean readContent(ReadContext rz) {
        XmlElement element = rz.getElement();
        element.reset();
        String name = element.getName();
        boolean sectionBreak = false;
        while (element.advance(name)) {
            switch (CONTENT_NAMES.indexOf(element.getName())) {
                case 0:
                    sectionBreak |= hasSectionBreak(element);
                    break;
                case 1:
                    readRun(rz);
                    break;
                case 10:
                    NodeUtils.handleStart(rz);
                    break;
                case 11:
                    NodeUtils.handleEnd(rz);
                    break;
                case 12:
                    CommentHandlers.handleStart(rz);
                    break;
                case 13:
                    CommentHandlers.handleEnd(rz);
                    break;
                case 14:
                    PermissionHandlers.handleStart(rz);
                    break;
                case 15:
                    PermissionHandlers.handleEnd(rz);
                    break;
                case -1:
                    // Deleted text, proofing marks and other content are passed over.
                    break;
                default:
                    // Containers of runs are read like the paragraph itself.
                    sectionBreak |= readContent(rz);
                    break;
            }
        }
        return sectionBreak;
    }

    /** Whether the pPr element the reader stands on holds section properties. */
    private static boolean hasSectionBreak(XmlElement element) {
        boolean found = false;
        while (element.advance("pPr")) {
            if ("sectPr".equals(element.getName())) {
                found = true;
            }
        }
        return found;
    }

    /** Appends the text, breaks and drawings of the r element the reader stands on. */
    private static void readRun(ReadContext rz) {
        XmlElement element = rz.getElement();
        DocumentPart document = rz.getDocument();
        ConfigValues runProperties = new ConfigValues();
        while (element.advance("r")) {
            switch (RUN_NAMES.indexOf(element.getName())) {
                case 0:
                    rz.node.appendChild(new TextRun(document, element.readText()));
                    break;
                case 1:
                    rz.node.appendChild(new TextRun(document, "\t"));
                    break;
                case 2:
                case 3:
                    rz.node.appendChild(new TextRun(document, ContentFormatter.format(element, runProperties)));
                    break;
                case 4:
                case 5:
                    Handlers.fieldHandler.handle(rz, runProperties);
                    break;
                default:
                    // Run properties and other run content are passed over.
                    break;
            }
        }
    }
}
