package app.document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What the style resolver knows about the HTML element being imported: the element, its own
 * style declarations, the CSS selectors that match it by level and the style sheet's rules.
 */
public class ElementContext {

    /** The rules of a style sheet, by selector and by the built-in style id a rule styles. */
    public static final class RuleTable {
        public final HashMap<Selector, StyleProperties> bySelector = new HashMap<>();
        public final HashMap<Integer, StyleProperties> byStyleId = new HashMap<>();

        /** The rule for built-in style id, or null when the style sheet has none. */
        public StyleProperties getRule(int styleId) {
            return byStyleId.get(styleId);
        }
    }

    /** The selectors that match at one level. */
    public static final class Level {
        public final ArrayList<Selector> selectors = new ArrayList<>();
    }

    /** Matching selectors by level: 1 is the element itself, 2 its parent and so on. */
    public static final class LevelList {
        public final ArrayList<Level> levels = new ArrayList<>();

        /** The selectors of a level (from 1); a level nothing matched yet is empty. */
        public Level getLevel(int level) {
            while (levels.size() < level) {
                levels.add(new Level());
            }
            return levels.get(level - 1);
        }
    }

    /** The style declarations written on the element itself, by property name. */
    public static final class StyleNode {
        public final LinkedHashMap<String, StyleAttribute> properties = new LinkedHashMap<>();
    }

    public final RuleTable rules = new RuleTable();
    public final LevelList levels = new LevelList();
    public final StyleNode styleNode = new StyleNode();
    public HtmlElement element;

    public ElementContext(HtmlElement element) {
        this.element = element;
    }

    public HtmlElement getElement() {
        return element;
    }

    public StyleNode getStyleNode() {
        return styleNode;
    }

    /** The rule written for exactly this selector, or null. */
    public StyleProperties findRule(Selector selector) {
        return rules.bySelector.get(selector);
    }
}
