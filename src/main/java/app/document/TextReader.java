package app.document;

/**
 * Reads the text of a lazy text's primary node range item by item. An item is either a stretch of
 * text up to the next field, or a whole field that starts at the top level of the range.
 */
public class TextReader {
    private RangeSpec range;
    /** The next node to read, or null at the end of the range. */
    private DocNode node;
    private Item current;

    public TextReader(LazyText source) {
        this.range = source.primary;
        this.node = first(range);
    }

    /** Whether the primary range of source starts with a field start node (type 22). */
    public static boolean startsField(LazyText source) {
        DocNode first = first(source.primary);
        return first != null && first.getNodeType() == 22;
    }

    /**
     * Reads the next item; false when the range holds no more. A field read as a whole gives the
     * text of its result (after its separator) when fieldResult is set, else the text of its code.
     * Items without text are passed over unless keepEmpty is set.
     */
    public boolean next(boolean fieldResult, boolean keepEmpty) {
        while (node != null) {
            StringBuilder text = new StringBuilder();
            if (node.getNodeType() == 22) {
                int depth = 0;
                boolean inResult = false;
                DocNode n = node;
                for (; n != null; n = after(n, range)) {
                    int type = n.getNodeType();
                    if (type == 22) {
                        depth++;
                    } else if (type == 24) {
                        if (--depth == 0) {
                            break;
                        }
                    } else if (type == 23 && depth == 1) {
                        inResult = true;
                    } else if (inResult == fieldResult) {
                        appendText(n, text);
                    }
                }
                node = n != null ? after(n, range) : null;
            } else {
                while (node != null && node.getNodeType() != 22) {
                    appendText(node, text);
                    node = after(node, range);
                }
            }
            if (text.length() > 0 || keepEmpty) {
                current = new Item(text.toString());
                return true;
            }
        }
        current = null;
        return false;
    }

    /** The item the last call to next read, or null. */
    public Item current() {
        return current;
    }

    /** Ends reading; the reader gives no more items. */
    public void dispose() {
        range = null;
        node = null;
        current = null;
    }

    /** The first node of range in document order, or null when it holds none. */
    static DocNode first(RangeSpec range) {
        DocNode node = range.start.node;
        if (node != null && !range.start.inclusive) {
            node = node == range.end.node ? null : node.getNextNode();
        }
        return node != null && node == range.end.node && !range.end.inclusive ? null : node;
    }

    /** The node after node in document order while it lies in range, else null. */
    static DocNode after(DocNode node, RangeSpec range) {
        if (node == range.end.node) {
            return null;
        }
        DocNode next = node.getNextNode();
        return next != null && next == range.end.node && !range.end.inclusive ? null : next;
    }

    private static void appendText(DocNode node, StringBuilder text) {
        if (node instanceof RunElement) {
            text.append(((RunElement) node).getText());
        }
    }

    /** One item read: its text. */
    public static final class Item {
        private final String text;

        public Item(String text) {
            this.text = text;
        }

        public String text() {
            return text;
        }
    }
}
