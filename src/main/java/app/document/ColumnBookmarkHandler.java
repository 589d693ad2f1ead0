package app.document;

import app.core.ArgumentReader;
import app.core.DateValue;
import app.core.PatternList;
import app.core.StringUtils2;

public final class ColumnBookmarkHandler extends BookmarkHandler {
    public ColumnBookmark firstColumn;
    public BaseRunNode firstColumnRef;
    public ColumnBookmark lastColumn;
    public BaseRunNode lastColumnRef;

    /**
     * Index 0 is the first-column keyword and index 1 the last-column keyword, as used by
     * applyColumnIndex.
     */
    public static final PatternList COLUMN_KEYWORDS = new PatternList("\\bkmkcolf", "\\bkmkcoll");

    public ColumnBookmarkHandler(HandlerContext handlerContext) {
        super(handlerContext);
    }

    /**
     * The argument must split into exactly two parts; otherwise the bookmark is left unchanged.
     * The second part holds a short code and then a color string.
     */
    public final void parseColumnRange(String s, ColumnBookmark bookmark) {
        String[] parts = StringUtils2.split(s, null);
        if (parts.length == 2) {
            bookmark.name = parts[0];
            ArgumentReader reader = new ArgumentReader(parts[1], 6);
            short code = reader.readShort();
            bookmark.fieldType = context.fieldTypes.fromCode(code);
            bookmark.color = ColorParser.parse(reader.readString());
        }

    }

    /**
     * Any failure of the query is rethrown unchecked. A null result leaves targetId unchanged.
     */
    public final void parseColumnNode(String argText, BaseRunNode node, int checkMode) {
        HostWindow document = context.document;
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
     * Bit 15 is set whenever either column is stored. Example: first 3 and last 5 give 0x8503.
     * Values are masked to 7 bits, so 130 stores as 2.
     */
    public static void applyColumnIndex(FieldContext field, ColumnBookmark bookmark) {
        int index = COLUMN_KEYWORDS.indexOf(field.getKeyword());
        switch (index) {
            case 0:
                // first column in the low 7 bits
                int first = field.getIntValue() & 0x7F;
                bookmark.flags = bookmark.flags & ~0x7F | first | 0x8000;
                break;
            case 1:
                // last column in bits 8..14
                int last = (field.getIntValue() - 1 + 1) & 0x7F;
                bookmark.flags = bookmark.flags & ~0x7F00 | last << 8 | 0x8000;
                break;
        }

    }

    @Override
    public final void readFieldBegin(FieldContext field) {
        ColumnBookmark bookmark;
        // Codes 55 and 57 use bookmarks made by createNode, so that must run first.
        switch (currentField().code) {
            case 55:
                bookmark = firstColumn;
                break;
            case 57:
                bookmark = lastColumn;
                break;
            default:
                super.readFieldBegin(field);
                return;
        }

        applyColumnIndex(field, bookmark);

    }

    @Override
    public final void processFieldNode(FieldContext field) {
        switch (currentField().code) {
            case 55:
                parseColumnRange(field.getArgument(), firstColumn);
                break;
            case 56:
                parseColumnNode(field.getArgument(), firstColumnRef, 1);
                break;
            case 57:
                parseColumnRange(field.getArgument(), lastColumn);
                break;
            case 58:
                parseColumnNode(field.getArgument(), lastColumnRef, 0);
                break;
            default:
                super.processFieldNode(field);
        }

    }

    /**
     * This handler claims codes 55 to 58 and leaves the rest to the base class.
     */
    @Override
    public final FieldHandler getHandler(FieldToken token) {
        switch (token.code) {
            case 55:
            case 56:
            case 57:
            case 58:
                return this;
            default: {
                return super.getHandler(token);
            }
        }
    }

    @Override
    public final void createNode(FieldContext field) {
        switch (currentField().code) {
            case 55: {
                HandlerContext handlerContext = context;
                ColumnBookmark bookmark = new ColumnStartField(handlerContext.document, 0, "", "", DateValue.EMPTY, 2);
                firstColumn = bookmark;
                NodeChain nodes = handlerContext.nodes;
                // The bookmark takes the current nextId, which then moves on: nextId 7 gives id 7
                // and leaves 8. Codes 56 and 58 use no id.
                nodes.nextId = (bookmark.id = nodes.nextId) + 1;
                nodes.add(bookmark);
                break;
            }
            case 56: {
                HandlerContext handlerContext = context;
                ColumnNode node = new ColumnNode(handlerContext.document, 0, 2);
                firstColumnRef = node;
                handlerContext.nodes.add(node);
                break;
            }
            case 57: {
                HandlerContext handlerContext = context;
                ColumnBookmark bookmark = new ColumnEndField(handlerContext.document, 0, "", "", DateValue.EMPTY, 2);
                lastColumn = bookmark;
                NodeChain nodes = handlerContext.nodes;
                nodes.nextId = (bookmark.id = nodes.nextId) + 1;
                nodes.add(bookmark);
                break;
            }
            case 58: {
                HandlerContext handlerContext = context;
                TextRun run = new TextRun(handlerContext.document, 0, 2);
                lastColumnRef = run;
                handlerContext.nodes.add(run);
                break;
            }
            default:
                super.createNode(field);
        }
    }
}
