package app.document;

/**
 * A list definition: its ids, type, name, levels and the list style it defines or uses.
 */
public class ListDefinition {
    /** The link between a list and a list style: the style's name and the list it defines. */
    public static final class StyleLink {
        public final String name;
        public final ListDefinition definition;

        public StyleLink(String name, ListDefinition definition) {
            this.name = name;
            this.definition = definition;
        }

        public ListDefinition getDefinition() {
            return definition;
        }
    }

    public int listId;
    public int templateId;
    /** 0 or 1 for simple lists, 2 for hybrid lists whose levels have template ids. */
    public int type;
    public String name = "";
    public int styleId;
    public boolean restartAfterHeading;
    /** Set when this list defines a list style. */
    public StyleLink definedStyle;
    /** Set when this list takes its levels from a list style. */
    public StyleLink usedStyle;
    public final LevelCollection levels = new LevelCollection();
    /** The document the list was read into, or null. */
    public HostWindow document;
    /** The identifier of the list style this list is linked to, as the RTF reader records it. */
    public int styleLink;

    public ListDefinition() {
    }

    public ListDefinition(HostWindow document) {
        this.document = document;
    }

    /**
     * A new list definition of the document (a HostWindow) with its template id (-1 for none),
     * its type (0 single level, 1 multilevel, 2 hybrid) and style link: a multilevel list gets
     * its nine levels, the others one.
     */
    public ListDefinition(DocumentPart document, int templateId, int type, int styleLink) {
        this.document = (HostWindow) document;
        this.templateId = templateId;
        this.type = type;
        this.styleLink = styleLink;
        int count = type == 1 ? 9 : 1;
        for (int i = 0; i < count; i++) {
            ListLevel level = new ListLevel();
            level.level = i;
            levels.levels.add(level);
        }
    }

    public void setStyleLink(int styleLink) {
        this.styleLink = styleLink;
    }

    public LevelCollection getLevels() {
        return usedStyle != null && usedStyle.definition != this ? usedStyle.definition.getLevels() : levels;
    }

    /** True when this list defines a list style, written by name. */
    public boolean hasStyleName() {
        return definedStyle != null;
    }

    /** True when this list uses a list style, written by id. */
    public boolean hasStyleId() {
        return usedStyle != null;
    }

    /** The defined style, or else the used one. */
    public StyleLink getStyle() {
        return definedStyle != null ? definedStyle : usedStyle;
    }
}
