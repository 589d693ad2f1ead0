package app.document;

/**
 * The CSS style state of an HTML element being imported: the declarations given to the element
 * (its style) over those of its parent's state (the computed style), and the mode values are put
 * in: 0 for the element's own values, 1 for values resolved from elsewhere (a font source), which
 * never replace a declaration the element has.
 */
public final class StyleState {
    /** The state of the enclosing element, or null at the root. */
    public final StyleState parent;
    public final StyleProperties style = new StyleProperties();
    public int mode;

    public StyleState(StyleState parent) {
        this.parent = parent;
    }

    /** The element's own declarations. */
    public StyleProperties getStyle() {
        return style;
    }

    /** The element's declarations, followed by the parent's computed ones it does not declare. */
    public StyleProperties getComputedStyle() {
        StyleProperties computed = new StyleProperties();
        computed.properties.addAll(style.properties);
        if (parent != null) {
            for (Property inherited : parent.getComputedStyle().properties) {
                if (style.properties.get(inherited.name) == null) {
                    computed.properties.add(inherited);
                }
            }
        }
        return computed;
    }

    /** Sets the mode of this state; with deep also that of every enclosing state. */
    public void setMode(int mode, boolean deep) {
        this.mode = mode;
        if (deep && parent != null) {
            parent.setMode(mode, true);
        }
    }

    /**
     * Declares name with value: in mode 0 it replaces the element's declaration of name, in mode
     * 1 it is only added when the element declares none yet.
     */
    public void put(String name, Object value) {
        Property declared = style.properties.get(name);
        if (declared == null) {
            style.properties.add(new Property(name, value));
        } else if (mode == 0) {
            declared.value = value;
        }
    }
}
