package app.document;

import app.core.Alignment;

import java.util.HashMap;

/**
 * A structured document tag (node type 28): a content control around its child nodes, with its
 * properties (alias, tag, id, locks, placeholder, data binding, control kind, appearance), the run
 * properties of its mark and end mark, and its revision marks.
 */
public class StructuredTag extends ContainerNode<DocNode> implements AttributedNode {
    /** The run properties of the tag's start mark and of its end mark. */
    public ConfigSource runProperties;
    public ConfigSource endRunProperties;
    public String alias;
    public String tagText;
    public int id;
    /** Whether the tag cannot be deleted, and whether its contents cannot be edited. */
    public boolean locked;
    public boolean contentLocked;
    /** The building block shown while the tag is empty, and its name. */
    public Object placeholder;
    public String placeholderDocPart;
    public boolean showingPlaceholder;
    public final DataBinding dataBinding = new DataBinding();
    /** The kind of control (text, date, list, check box, ...) with its own settings. */
    public TagControl control;
    public boolean hasLabel;
    public int label;
    public int tabIndex;
    /** Whether the tag is removed once its contents are edited. */
    public boolean temporary;
    public Alignment color;
    public String themeColor;
    public String themeShade;
    public String themeTint;
    /** 0 bounding box, 1 tags, 2 hidden. */
    public int appearance;
    /** 0 none, 1 created by a web extension, 2 linked to one. */
    public int webExtensionRelationship;
    /** Where the tag stands: 12 inline in a paragraph, else a block, row or cell level. */
    public int markupLevel;
    private final HashMap<Integer, Object> values = new HashMap<>();

    public StructuredTag(DocumentPart document, ConfigSource runProperties, ConfigSource endRunProperties,
                         TagControl control, int markupLevel) {
        super(document);
        this.runProperties = runProperties;
        this.endRunProperties = endRunProperties;
        this.control = control;
        this.markupLevel = markupLevel;
    }

    @Override
    public int getNodeType() {
        return 28;
    }

    public int getMarkupLevel() {
        return markupLevel;
    }

    /** The kind of the tag's control, as TagControl.getType. */
    public int getTagType() {
        return control.getType();
    }

    /** Whether the range start and end are both there and belong together (the end has the start's id). */
    public static boolean matches(TagRangeStart start, TagRangeEnd end) {
        return start != null && end != null && start.getId() == end.tagId;
    }

    /** The visitor has no callbacks for tags: the walk goes on into the tag's children. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }

    @Override
    public Object getValue(int key) {
        return values.get(key);
    }

    @Override
    public void setValue(int key, Object value) {
        values.put(key, value);
    }

    @Override
    public void removeAt(int key) {
        values.remove(key);
    }

    @Override
    public void reset() {
        values.clear();
    }

    /** The tag's own insert (12) or delete (14) revision, or null. */
    public EventHandler getOwnRevision() {
        EventHandler revision = (EventHandler) getValue(12);
        return revision != null ? revision : (EventHandler) getValue(14);
    }

    /** The insert or delete revision of the node the tag stands in, when it has none of its own. */
    public EventHandler getInheritedRevision() {
        DocNode parent = getParentNode();
        if (parent instanceof StructuredTag) {
            StructuredTag outer = (StructuredTag) parent;
            EventHandler revision = outer.getOwnRevision();
            return revision != null ? revision : outer.getInheritedRevision();
        }
        return null;
    }

    /** The tag's own move-from (13) or move-to (15) mark, or null. */
    public Color2 getOwnMoveRevision() {
        Color2 move = (Color2) getValue(13);
        return move != null ? move : (Color2) getValue(15);
    }

    /** The move mark of the tag the tag stands in, when it has none of its own. */
    public Color2 getInheritedMoveRevision() {
        DocNode parent = getParentNode();
        if (parent instanceof StructuredTag) {
            StructuredTag outer = (StructuredTag) parent;
            Color2 move = outer.getOwnMoveRevision();
            return move != null ? move : outer.getInheritedMoveRevision();
        }
        return null;
    }
}
