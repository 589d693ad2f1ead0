package app.document;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A set of style properties, such as a CSS rule's declarations or those a styler adds to an
 * element as a whole; they are looked up by name.
 */
public final class StyleProperties {
    /** Properties in the order given, found by name with get(String). */
    public static final class PropertyList extends ArrayList<Property> {
        /** The property named name, or null. */
        public Property get(String name) {
            for (Property property : this) {
                if (name.equals(property.name)) {
                    return property;
                }
            }
            return null;
        }
    }

    public final PropertyList properties = new PropertyList();

    public StyleProperties(Property... properties) {
        Collections.addAll(this.properties, properties);
    }

    /** The number of properties. */
    public int getCount() {
        return properties.size();
    }
}
