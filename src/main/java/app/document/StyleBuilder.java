package app.document;

import java.util.ArrayList;

/**
 * Collects the style properties stylers give an element; a property added later replaces an
 * earlier one of the same name.
 */
public final class StyleBuilder {
    public final ArrayList<Property> properties = new ArrayList<>();

    public void add(Property property) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name != null && properties.get(i).name.equals(property.name)) {
                properties.set(i, property);
                return;
            }
        }
        properties.add(property);
    }

    public void addProperties(StyleProperties set) {
        for (Property property : set.properties) {
            add(property);
        }
    }
}
