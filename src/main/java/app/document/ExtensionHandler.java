package app.document;

/**
 * A table style: besides the attributes of every style it holds cell attributes that apply to
 * each cell of a table using it.
 */
public class ExtensionHandler extends Extension {
    /** The style's built-in type code; 105 marks the plain "Normal Table" style. */
    public int typeCode;
    /** Attributes applied to every cell of a table with this style. */
    public AttributeStore cellProperties = new AttributeStore();
    /** Attributes applied to a table with this style and to each of its rows. */
    public AttributeStore tableProperties = new AttributeStore();
    public AttributeStore rowProperties = new AttributeStore();
    /** The formats of parts of a table (first row, banded columns, corner cells, ...). */
    public final ConditionalFormats conditionalFormats = new ConditionalFormats();

    public ConditionalFormats getConditionalFormats() {
        return conditionalFormats;
    }

    /**
     * The cell attribute id for cell, from this style's cell attributes or those of its base
     * table styles; null when none sets it. scope is the lookup kind of the caller.
     */
    public Object resolveAttribute(int id, TableCell cell, int scope) {
        return findCellAttribute(id);
    }

    /** The cell attribute id for the cells of owner, as resolveAttribute. */
    public Object findCellValue(int id, LayoutNode owner, int scope) {
        return findCellAttribute(id);
    }

    /** Copies every cell attribute this style and its base styles set into attrs. */
    public void applyCellAttributes(LayoutNode owner, StyleAttributes attrs) {
        java.util.ArrayList<ExtensionHandler> chain = new java.util.ArrayList<>();
        for (Extension style = this; style != null && chain.size() < 100; style = style.baseStyle) {
            if (style instanceof ExtensionHandler) {
                chain.add((ExtensionHandler) style);
            }
        }
        // Base styles first, so this style's values win.
        for (int i = chain.size() - 1; i >= 0; i--) {
            AttributeStore store = chain.get(i).cellProperties;
            for (int k = 0; k < store.count; k++) {
                attrs.setValue(store.keys[k], store.values[k]);
            }
        }
    }

    private Object findCellAttribute(int id) {
        int depth = 0;
        for (Extension style = this; style != null && depth < 100; style = style.baseStyle, depth++) {
            if (style instanceof ExtensionHandler) {
                Object value = ((ExtensionHandler) style).cellProperties.get(id);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }
}
