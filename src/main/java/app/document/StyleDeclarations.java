package app.document;

import java.util.LinkedHashMap;

/**
 * A block of CSS declarations by property name; a later declaration of a name replaces the
 * earlier one. build makes the block an element's style holds.
 */
public final class StyleDeclarations {
    public final LinkedHashMap<String, StyleDeclaration> properties = new LinkedHashMap<String, StyleDeclaration>();

    public void add(StyleDeclaration declaration) {
        properties.put(declaration.name, declaration);
    }

    /** A block with the declarations added so far; later adds do not change it. */
    public StyleDeclarations build() {
        StyleDeclarations block = new StyleDeclarations();
        block.properties.putAll(properties);
        return block;
    }
}
