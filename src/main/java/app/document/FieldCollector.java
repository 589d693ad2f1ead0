package app.document;

import app.core.IntSet;
import app.core.MutableAttributes;
import app.core.StringUtils2;
import app.core.ByteUtil;
import java.util.Map;

/**
 * Walks a document and collects field entries keyed by their \l value. Only fields whose \c equals
 * name count, and embedded host documents can be walked as well.
 */
public final class FieldCollector extends TreeWalker {
    public LayoutCache context;
    public HostWindow document;
    public MutableAttributes<String, FieldEntry> collected = new MutableAttributes<>();
    public Element target;
    public String label, name;
    public Scope scope;
    public boolean matchesScope, topLevel;
    public FieldLookup subCollector;

    public static final class FieldLookup extends TreeWalker {
        public String key;
        public LayoutCache lookupContext;
        public Element match;
        public IntSet values = new IntSet(false);

        public FieldLookup(String key, LayoutCache lookupContext) {
            super(null);
            this.key = key;
            this.lookupContext = lookupContext;
        }

        @Override
        public final int trackMatch(Token token) {
            // Records, for each token value, the limit taken from the latest element named key.
            // With no match yet, resolveLimit returns 0.
            int start = FieldCollector.resolveLimit(key, match, lookupContext);
            values.add(token.value, start, false);
            return 0;
        }

        @Override
        public final void collect() {
            if (current.kind != 12) {
                return;
            }
            Element el = (Element) currentNode();
            if (!StringUtils2.equalsNullable((el).getName(), key)) {
                return;
            }
            // The last matching element wins.
            this.match = el;
        }
    }


    public FieldCollector(HostWindow document, String name, Scope types, String label, boolean reverse, LayoutCache layoutCache) {
        super(null);
        this.document = document;
        this.name = name;
        this.scope = types;
        this.label = label;
        this.context = layoutCache;
        // With no scope every field counts from the start; otherwise counting begins at the
        // scope's token and then stays on.
        this.matchesScope = types == null;
        this.topLevel = reverse;
        if (label != null) {
            // The label lookup walks the whole document here, before collection starts, so its
            // values are ready when fields are read.
            FieldLookup fieldLookup = new FieldLookup(label, layoutCache);
            fieldLookup.walk(document);
            this.subCollector = fieldLookup;
        }
    }

    @Override
    public final int classify(Category category) {
        // Returns 2 only for the scope's category; every other category gives 0.
        return (this.scope != null && category == this.scope.category()) ? 2 : 0;
    }

    @Override
    public final int trackMatch(Token token) {
        if (!matchesScope) {
            matchesScope = scope != null && token == scope.token;
        }
        return 0;
     }

    @Override
    public final void collect() {
        switch (this.current.kind) {
            case 11:
                ContentNode content = (ContentNode) currentNode();
                // Nested documents are followed only when topLevel is set. The nested collector is
                // built with reverse false, so recursion stops after one level.
                if (!topLevel) {
                    return;
                }
                HostWindow subDocument = Resolver.resolveHost(content);
                if (subDocument == null) {
                    return;
                }
                // The nested walk has no scope, so all of its fields count. It gets a layout cache
                // only when this collector has one.
                MutableAttributes<String, FieldEntry> subResults = collectFrom(subDocument, name, null, label, false, context != null ? new LayoutCache(subDocument) : null);
                if (subResults.size != 0) {
                    for (Map.Entry<String, FieldEntry> entry : subResults) {
                        FieldEntry existing = ByteUtil.lookupIndexed(collected, entry.getKey());
                        // A key already collected merges the incoming variants into its entry; a
                        // new key takes the nested entry object as it is.
                        if (existing != null) {
                            for (FieldEntry.Variant variant : entry.getValue().variants) {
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
                Element el = (Element) currentNode();
                if (label != null && StringUtils2.equalsNullable((el).getName(), label)) {
                    // The latest element named label becomes the target that later fields resolve
                    // against.
                    target = el;
                    return;
                }
                return;

            case 74:
                FieldNode field = (FieldNode) currentNode();
                if (!matchesScope) {
                    return;
                }
                FieldProperties props = field.getProperties();
                String collectName = props.getString("\\l", false);
                if (StringUtils2.isEmpty(collectName)) {
                    return;
                }
                props = field.getProperties();
                String targetList = props.getString("\\c", false);
                if (!StringUtils2.equalsNullable(targetList, name)) {
                    return;
                }
                FieldEntry entry = ByteUtil.lookupIndexed(collected, collectName);
                if (entry == null) {
                    FieldProperties p = field.getProperties();
                    Switch c = p.getSwitch("\\l");
                    entry = new FieldEntry(p.create(c != null ? c.value : null));
                    collected.put(collectName, entry);
                }
                int size;
                int scoped;
                boolean b = field.getProperties().getSwitch("\\b") != null;
                boolean i = field.getProperties().getSwitch("\\i") != null;
                boolean r = field.getProperties().getSwitch("\\r") != null;
                // The presence of \r alone picks the branch; its value is read only inside that
                // branch.
                int bits = r ? 1 : 0;
                if (bits == 0) {
                    size = Measure.toInt(this.document.getStyles().getStyle(field.getId()));
                    scoped = resolveLimit(this.label, this.target, this.context);
                    entry.add(new FieldEntry.SimpleVariant(b, i, size), scoped);
                    return;
                } else {
                    String styleName = field.getProperties().getString("\\r", false);
                    Style style = null;
                    if (!StringUtils2.isEmpty(styleName)) {
                        style = this.document.getStyles().findStyle(styleName);
                    }
                    // A missing or unknown style name falls back to the field's own style and is
                    // recorded as a MissingVariant.
                    if (style == null) {
                        size = Measure.toInt(this.document.getStyles().getStyle(field.getId()));
                        scoped = resolveLimit(this.label, this.target, this.context);
                        entry.add(new FieldEntry.MissingVariant(b, i, size), scoped);
                        return;
                    } else {
                        size = Measure.toInt(style);
                        scoped = Measure.toInt(style.basedOn);
                        // Integer.MIN_VALUE is also what resolveLimit returns when there is no
                        // label.
                        int max = Integer.MIN_VALUE;
                        if (this.subCollector != null) {
                            int v = this.subCollector.values.get(styleName);
                            max = !IntSet.isValid(v) ? v : 0;
                        }
                        // A style whose measure differs from its basedOn style is recorded as a
                        // MismatchVariant carrying both values.
                        if (size != scoped) {
                            entry.add(new FieldEntry.MismatchVariant(b, i, size, scoped), max);
                            return;
                        }
                        entry.add(new FieldEntry.SimpleVariant(b, i, size), max);
                        return;
                    }
                }

            default:
                return;
        }
    }

    /**
     * A null value gives Integer.MIN_VALUE; no target or no page gives 0; otherwise the page value
     * is cast to int.
     */
    public static int resolveLimit(String value, Element target, ParseResultSource context) {
        if (value == null) {
            return Integer.MIN_VALUE;
        }
        if (target == null) {
            return 0;
        }
        ParseResult page = context.find(target);
        return page == null ? 0 : (int) page.getValue();
    }

    public static MutableAttributes<String, FieldEntry> collectFrom(HostWindow document, String name, Scope types, String label, boolean reverse, LayoutCache layoutCache) {
        FieldCollector visitor = new FieldCollector(document, name, types, label, reverse, layoutCache);
        visitor.walk(document);
        return visitor.collected;
    }
}
