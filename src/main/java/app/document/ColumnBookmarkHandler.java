/*
 * RTF destination for column bookmark groups. Kinds 55 and 57 build first-column and last-column
 * bookmark fields, and kinds 56 and 58 build nodes that point to a bookmark. chooseDestination
 * claims those four kinds; startList creates each object and adds it to the processor's node
 * chain. applyListText then parses the group text into it, and applyListProperty stores column
 * numbers in the bookmark flags. Every other kind is passed on to BookmarkHandler.
 */
package app.document;

import app.core.ArgumentReader;
import app.core.DateValue;
import app.core.PatternList;
import app.core.PrintUtils;
import app.core.StringUtils;

public final class ColumnBookmarkHandler extends BookmarkHandler {
    public ColumnBookmark firstColumn;
    public BaseRunNode firstColumnRef;
    public ColumnBookmark lastColumn;
    public BaseRunNode lastColumnRef;

    public static final PatternList COLUMN_KEYWORDS = new PatternList("\\bkmkcolf", "\\bkmkcoll");

    public ColumnBookmarkHandler(RtfTokenProcessor handlerContext) {
        super(handlerContext);
    }

    /**
     * Only text that splits into exactly two parts is used: the first part becomes the name, and
     * the second is read as a short field-type code followed by a color string. Any other split
     * leaves the bookmark unchanged.
     */
    public final void parseColumnRange(String s, ColumnBookmark bookmark) {
        String[] parts = StringUtils.split(s, null);
        if (parts.length == 2) {
            bookmark.name = parts[0];
            ArgumentReader reader = new ArgumentReader(parts[1], 6);
            short code = reader.readShort();
            bookmark.fieldType = processor.fieldTypes.fromCode(code);
            bookmark.color = PrintUtils.parse(reader.readString());
        }

    }

    /**
     * Runs a FieldQuery for the text on the document and copies the found bookmark's id into
     * targetId; when nothing is found, targetId is left as it was. Any exception is rethrown
     * wrapped in a RuntimeException. The first-column reference uses check mode 1 and the
     * last-column reference mode 0.
     */
    public final void parseColumnNode(String argText, BaseRunNode node, int checkMode) {
        HostWindow document = processor.document;
        ColumnBookmark bookmark;
        try {
            FieldQuery query = new FieldQuery(argText, checkMode);
            document.execute(query);
            bookmark = query.result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        if (bookmark != null) {
            node.targetId = bookmark.id;
        }
    }

    /**
     * Flag layout: the first column is in bits 0 to 6, the last column in bits 8 to 14, and either
     * keyword sets bit 15. For example, \bkmkcolf3 followed by \bkmkcoll5 gives 0x8503. Parameters
     * keep only their low 7 bits, so 130 becomes 2, and a keyword not in the list (index -1)
     * changes nothing.
     */
    public static void applyColumnIndex(RtfToken field, ColumnBookmark bookmark) {
        int index = COLUMN_KEYWORDS.indexOf(field.getKeyword());
        switch (index) {
            case 0:
                // first column in the low 7 bits
                int first = field.getParameter() & 0x7F;
                bookmark.flags = bookmark.flags & ~0x7F | first | 0x8000;
                break;
            case 1:
                // last column in bits 8..14
                int last = (field.getParameter() - 1 + 1) & 0x7F;
                bookmark.flags = bookmark.flags & ~0x7F00 | last << 8 | 0x8000;
                break;
        }

    }

    @Override
    public final void applyListProperty(RtfToken field) {
        ColumnBookmark bookmark;
        // Codes 55 and 57 use bookmarks made by startList, so that must run first.
        switch (getGroup().kind) {
            case 55:
                bookmark = firstColumn;
                break;
            case 57:
                bookmark = lastColumn;
                break;
            default:
                super.applyListProperty(field);
                return;
        }

        applyColumnIndex(field, bookmark);

    }

    @Override
    public final void applyListText(RtfToken field) {
        switch (getGroup().kind) {
            // The reference fields used here are set by startList and are null if it has not run
            // for this group.
            case 55:
                parseColumnRange(field.getText(), firstColumn);
                break;
            case 56:
                parseColumnNode(field.getText(), firstColumnRef, 1);
                break;
            case 57:
                parseColumnRange(field.getText(), lastColumn);
                break;
            case 58:
                parseColumnNode(field.getText(), lastColumnRef, 0);
                break;
            default:
                super.applyListText(field);
        }

    }

    @Override
    public final RtfDestination chooseDestination(RtfGroup token) {
        switch (token.kind) {
            case 55:
            case 56:
            case 57:
            case 58:
                return this;
            default: {
                return super.chooseDestination(token);
            }
        }
    }

    @Override
    public final void startList(RtfToken field) {
        switch (getGroup().kind) {
            case 55: {
                RtfTokenProcessor handlerContext = processor;
                // Each new bookmark takes nodes.nextId as its id and advances the counter by one;
                // for example, nextId 7 gives id 7 and leaves 8. The reference nodes of kinds 56
                // and 58 get no id here.
                ColumnBookmark bookmark = new ColumnStartField(handlerContext.document, 0, "", "", DateValue.DEFAULT, 2);
                firstColumn = bookmark;
                NodeChain nodes = handlerContext.nodes;
                nodes.nextId = (bookmark.id = nodes.nextId) + 1;
                nodes.add(bookmark);
                break;
            }
            case 56: {
                RtfTokenProcessor handlerContext = processor;
                ColumnNode node = new ColumnNode(handlerContext.document, 0, 2);
                firstColumnRef = node;
                handlerContext.nodes.add(node);
                break;
            }
            case 57: {
                RtfTokenProcessor handlerContext = processor;
                ColumnBookmark bookmark = new ColumnEndField(handlerContext.document, 0, "", "", DateValue.DEFAULT, 2);
                lastColumn = bookmark;
                NodeChain nodes = handlerContext.nodes;
                nodes.nextId = (bookmark.id = nodes.nextId) + 1;
                nodes.add(bookmark);
                break;
            }
            case 58: {
                RtfTokenProcessor handlerContext = processor;
                TextRun run = new TextRun(handlerContext.document, 0, 2);
                lastColumnRef = run;
                handlerContext.nodes.add(run);
                break;
            }
            default:
                super.startList(field);
        }
    }
}
