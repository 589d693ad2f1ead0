package app.document;

import app.core.MutableAttributes;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Locale;

/**
 * An entry of an index being built: its text, its sub-entries by sort key and the places (XE
 * fields) it is referenced from. The root holds the main entries.
 */
public final class IndexEntryNode {
    /** The entry's text as a detached run, copied into the index; null for the root. */
    public RangeSpec text;
    /** The sub-entries by sort key (upper-cased text, then the text itself), in key order. */
    public final MutableAttributes<String, IndexEntryNode> children = new MutableAttributes<>();
    /** The references of the entry, in document order. */
    public final ArrayList<PageReference> references = new ArrayList<>();
    /** Whether one of the references shows a cross-reference text (XE \t). */
    public boolean hasCrossReferences;

    public boolean hasEntries() {
        return children.count != 0;
    }

    public boolean hasPages() {
        return !references.isEmpty();
    }

    /** The sort key of an entry text: texts differing only in case sort together. */
    public static String sortKey(String text) {
        return text.toUpperCase(Locale.ROOT) + '\u0000' + text;
    }

    /**
     * Collects the XE fields of a part (or of a range of it) that an INDEX field takes into a tree
     * of entries; pages are counted from the page breaks and new-page sections before each field.
     */
    public static final class Collector {
        public final IndexOptions settings;
        public final IndexEntryNode root;
        /** The sequence numbers for \s, or null. */
        public final LayoutCache pages;
        private final DocumentPart part;
        private IdentityHashMap<DocNode, Integer> pageNumbers;

        /** A collector of the fields inside selection. */
        public Collector(IndexOptions settings, IndexEntryNode root, RangeSpec selection, LayoutCache pages) {
            this(settings, root, true, selection.getDocument(), pages);
        }

        /** A collector of the fields of part. */
        public Collector(IndexOptions settings, IndexEntryNode root, boolean wholePart, DocumentPart part, LayoutCache pages) {
            this.settings = settings;
            this.root = root;
            this.pages = pages;
            this.part = part;
        }

        public void collectRange(RangeSpec selection) {
            RangeIterator nodes = new RangeIterator(selection);
            while (nodes.hasNext()) {
                collect(nodes.current());
            }
        }

        public void collectPart(DocumentPart range) {
            for (DocNode node : Bookmark.nodesOf(range)) {
                collect(node);
            }
        }

        private void collect(DocNode node) {
            if (node instanceof FieldStart && ((FieldStart) node).level == 4) {
                PositionRef field = ((FieldStart) node).createRenderer();
                if (field instanceof IndexEntryField) {
                    add((IndexEntryField) field);
                }
            }
        }

        /** Adds the entry of an XE field under its main entry (sub-entries follow colons). */
        private void add(IndexEntryField field) {
            field.parseSource();
            FieldInstruction instruction = field.getInstruction();
            String text = instruction.getArgumentText(0);
            if (text == null || text.trim().isEmpty()) {
                return;
            }
            String type = instruction.getSwitchValue("\\f", false);
            if (settings.entryType == null ? type != null : !settings.entryType.equalsIgnoreCase(type)) {
                return;
            }
            String[] levels = text.split("(?<!\\\\):");
            String first = levels[0].trim();
            if (first.isEmpty() || !settings.takesLetter(first.charAt(0))) {
                return;
            }

            EntryFormat format = new EntryFormat();
            format.rangeEnd = instruction.findSwitch("\\b") != null;
            format.rangeStart = instruction.findSwitch("\\i") != null;
            format.bookmarkName = instruction.getSwitchValue("\\r", false);
            String crossReference = instruction.getSwitchValue("\\t", false);
            if (crossReference != null) {
                format.text = detachedText(crossReference);
            }

            IndexEntryNode entry = root;
            for (String level : levels) {
                String levelText = level.replace("\\:", ":").trim();
                String key = sortKey(levelText);
                IndexEntryNode child = entry.children.get(key);
                if (child == null) {
                    child = new IndexEntryNode();
                    child.text = detachedText(levelText);
                    entry.children.put(key, child);
                }
                entry = child;
            }

            PageReference reference = new PageReference(field, format, pages, settings.sequenceName);
            reference.startPos = field.getStart();
            reference.page = pageOf(field.getStart());
            if (format.bookmarkName != null) {
                Bookmark bookmark = Bookmark.find(part, format.bookmarkName);
                if (bookmark != null) {
                    reference.startPos = bookmark.start;
                    reference.endPos = bookmark.end;
                    reference.page = pageOf(bookmark.start);
                    reference.endPage = pageOf(bookmark.end);
                }
            }
            entry.references.add(reference);
            entry.hasCrossReferences |= format.isCrossReference();
        }

        /** The text as a run of its own, the range the index copies. */
        private RangeSpec detachedText(String text) {
            TextRun run = new TextRun(part, text);
            return new RangeSpec(run, true, run, true);
        }

        /** The page of node: 1 plus the page breaks (form feeds) and new-page sections before it. */
        private int pageOf(DocNode node) {
            if (pageNumbers == null) {
                pageNumbers = FieldWalker.pageNumbers(part);
            }
            Integer page = pageNumbers.get(node);
            return page != null ? page : 1;
        }
    }
}
