/*
 * Walks a document and gathers entry fields into AuthorityEntry records grouped by their \l switch
 * value, keeping only fields whose \c value equals the requested name. When a label is given, the
 * constructor first runs a nested FieldLookup over the same document. That lookup finds the
 * sequence field with that name and records a page limit for each bookmark start. During the main
 * walk, trackMatch turns scope matching on at the scope bookmark's start, and classify reports
 * that bookmark's end. When topLevel is set, reference fields resolve a host and recurse through
 * collectFrom, and the child results are merged into collected.
 */
package app.document;

import app.core.IdRegistry;
import app.core.MutableAttributes;
import app.core.StringUtils;
import app.core.ByteUtil;
import java.util.Map;

public final class FieldCollector extends FieldWalker {
    public LayoutCache context;
    public HostWindow document;
    /**
     * Holds the results, keyed by the \l switch value; entries found in sub-documents are merged
     * in here by collect.
     */
    public MutableAttributes<String, AuthorityEntry> collected = new MutableAttributes<>();
    public SequenceField target;
    /**
     * label names the sequence field whose page sets the limit for each variant; name is the value
     * that an entry's \c switch must equal.
     */
    public String label, name;
    public Bookmark scope;
    /**
     * matchesScope starts true when no scope bookmark is given, so every field counts; otherwise
     * it becomes true at the scope's start and stays true. Only a topLevel collector follows
     * reference fields, and nested collectors are built with false, so recursion goes one level
     * deep.
     */
    public boolean matchesScope, topLevel;
    /**
     * Set only when a label is given; maps bookmark names to the limits recorded during the lookup
     * walk.
     */
    public FieldLookup subCollector;

    public static final class FieldLookup extends FieldWalker {
        public String key;
        public LayoutCache lookupContext;
        public SequenceField match;
        /**
         * Limits keyed by bookmark name, filled by trackMatch in walk order.
         */
        public IdRegistry values = new IdRegistry(false);

        public FieldLookup(String key, LayoutCache lookupContext) {
            super(null);
            this.key = key;
            this.lookupContext = lookupContext;
        }

        @Override
        public final int trackMatch(BookmarkStart token) {
            // match is the last sequence field named key seen so far, so a bookmark before it
            // records 0 (null target) and a bookmark after it records that field's page number.
            int start = FieldCollector.resolveLimit(key, match, lookupContext);
            values.put(token.name, start, false);
            return 0;
        }

        @Override
        public final void collect() {
            // Only kind 12 nodes are cast to SequenceField; a later field with the same name
            // replaces an earlier match.
            if (current.kind != 12) {
                return;
            }
            SequenceField el = (SequenceField) currentNode();
            if (!StringUtils.areEqual((el).getName(), key)) {
                return;
            }
            this.match = el;
        }
    }


    public FieldCollector(HostWindow document, String name, Bookmark types, String label, boolean reverse, LayoutCache layoutCache) {
        super(null);
        this.document = document;
        this.name = name;
        this.scope = types;
        this.label = label;
        this.context = layoutCache;
        this.matchesScope = types == null;
        this.topLevel = reverse;
        // The lookup walk runs eagerly, so a labelled collector walks the document twice.
        if (label != null) {
            FieldLookup fieldLookup = new FieldLookup(label, layoutCache);
            fieldLookup.walk(document);
            this.subCollector = fieldLookup;
        }
    }

    @Override
    public final int classify(BookmarkEnd category) {
        // Returns 2 only for the end token of the scope bookmark and 0 otherwise; matchesScope is
        // not reset here.
        return (this.scope != null && category == this.scope.getEnd()) ? 2 : 0;
    }

    @Override
    public final int trackMatch(BookmarkStart token) {
        if (!matchesScope) {
            // The start token is compared by identity, and once matching is on it is never turned
            // off again.
            matchesScope = scope != null && token == scope.start;
        }
        return 0;
     }

    @Override
    public final void collect() {
        switch (this.current.kind) {
            case 11:
                RefDocField content = (RefDocField) currentNode();
                // Reference fields are followed only by a topLevel collector.
                if (!topLevel) {
                    return;
                }
                HostWindow subDocument = Resolver.resolveHost(content);
                if (subDocument == null) {
                    return;
                }
                // The nested call passes a null scope, so every field in the sub-document counts,
                // and it passes false so that it follows no further references; it gets a fresh
                // LayoutCache only when this collector has a context.
                MutableAttributes<String, AuthorityEntry> subResults = collectFrom(subDocument, name, null, label, false, context != null ? new LayoutCache(subDocument) : null);
                if (subResults.count != 0) {
                    for (Map.Entry<String, AuthorityEntry> entry : subResults) {
                        AuthorityEntry existing = collected.get(entry.getKey());
                        // For a name already collected, each variant from the sub-document is
                        // merged into the existing entry; a new name adopts the sub-document's
                        // entry object as it is.
                        if (existing != null) {
                            for (AuthorityEntry.Variant variant : entry.getValue().variants) {
                                existing.merge(variant);
                            }
                        } else {
                            collected.put(entry.getKey(), entry.getValue());
                        }
                    }
                    return;
                }
                return;

            case 12:
                SequenceField el = (SequenceField) currentNode();
                // Records the sequence field named label; entries met later in the walk take their
                // limit from its page, and a later match replaces it.
                if (label != null && StringUtils.areEqual((el).getName(), label)) {
                    target = el;
                    return;
                }
                return;

            case 74:
                ToaEntryField field = (ToaEntryField) currentNode();
                // Entry fields that come before the scope bookmark's start are skipped.
                if (!matchesScope) {
                    return;
                }
                FieldInstruction props = field.getInstruction();
                String collectName = props.getSwitchValue("\\l", false);
                if (StringUtils.isNullOrEmpty(collectName)) {
                    return;
                }
                props = field.getInstruction();
                String targetList = props.getSwitchValue("\\c", false);
                // The \c switch value must equal name, or the field belongs to another list.
                if (!StringUtils.areEqual(targetList, name)) {
                    return;
                }
                AuthorityEntry entry = collected.get(collectName);
                // The first field for a given \l value creates the entry from the instruction
                // range of that switch's value.
                if (entry == null) {
                    FieldInstruction p = field.getInstruction();
                    FieldSwitch c = p.findSwitch("\\l");
                    entry = new AuthorityEntry(p.findRange(c != null ? c.value : null));
                    collected.put(collectName, entry);
                }
                int size;
                int scoped;
                // b and i record whether the \b and \i switches are present; the presence of \r
                // selects bookmark-based pages.
                boolean b = field.getInstruction().findSwitch("\\b") != null;
                boolean i = field.getInstruction().findSwitch("\\i") != null;
                boolean r = field.getInstruction().findSwitch("\\r") != null;
                int bits = r ? 1 : 0;
                if (bits == 0) {
                    // Without \r, the page is that of the field itself. The limit is
                    // Integer.MIN_VALUE when there is no label, 0 when no matching sequence field
                    // has been seen yet, and otherwise that field's page; for example, a target on
                    // page 4 gives 4.
                    size = pageOf(field.getStart());
                    scoped = resolveLimit(this.label, this.target, this.context);
                    entry.add(new AuthorityEntry.SimpleVariant(b, i, size), scoped);
                    return;
                } else {
                    String styleName = field.getInstruction().getSwitchValue("\\r", false);
                    Bookmark style = null;
                    if (!StringUtils.isNullOrEmpty(styleName)) {
                        style = Bookmark.find(this.document, styleName);
                    }
                    // A missing or unknown bookmark name falls back to the field's own page and is
                    // recorded as a MissingVariant.
                    if (style == null) {
                        size = pageOf(field.getStart());
                        scoped = resolveLimit(this.label, this.target, this.context);
                        entry.add(new AuthorityEntry.MissingVariant(b, i, size), scoped);
                        return;
                    } else {
                        // size and scoped here hold the bookmark's start and end pages. The limit
                        // comes from the lookup value for this bookmark name, or 0 if it has none,
                        // and stays Integer.MIN_VALUE without a label. For example, pages 3 and 5
                        // give a MismatchVariant(3, 5), while 3 and 3 give a SimpleVariant of 3.
                        size = pageOf(style.start);
                        scoped = pageOf(style.end);
                        int max = Integer.MIN_VALUE;
                        if (this.subCollector != null) {
                            int v = this.subCollector.values.get(styleName);
                            max = !IdRegistry.isMissing(v) ? v : 0;
                        }
                        // A bookmark whose end is on another page than its start is recorded as a
                        // MismatchVariant carrying both pages.
                        if (size != scoped) {
                            entry.add(new AuthorityEntry.MismatchVariant(b, i, size, scoped), max);
                            return;
                        }
                        entry.add(new AuthorityEntry.SimpleVariant(b, i, size), max);
                        return;
                    }
                }

            default:
                return;
        }
    }

    /**
     * Computes the page limit. A null value means no label and gives Integer.MIN_VALUE, a missing
     * target gives 0, and otherwise the result is the target's page number from context, or 0 when
     * the context has no page for it. context is dereferenced only when both value and target are
     * non-null.
     */
    public static int resolveLimit(String value, SequenceField target, LayoutCache context) {
        if (value == null) {
            return Integer.MIN_VALUE;
        }
        if (target == null) {
            return 0;
        }
        ParseResult page = context.find(target);
        return page == null ? 0 : (int) page.getNumber();
    }

    public static MutableAttributes<String, AuthorityEntry> collectFrom(HostWindow document, String name, Bookmark types, String label, boolean reverse, LayoutCache layoutCache) {
        // Builds one collector, walks the document once and returns the collected map.
        FieldCollector visitor = new FieldCollector(document, name, types, label, reverse, layoutCache);
        visitor.walk(document);
        return visitor.collected;
    }
}
