package app.document;

import java.util.ArrayList;

/**
 * A list of CSS values, such as the arguments of a CSS function; written separated by ", ".
 */
public final class CssValueList extends Property {
    public final ArrayList<Property> values = new ArrayList<Property>();

    @Override
    public String cssText() {
        StringBuilder sb = new StringBuilder();
        for (Property item : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(item.cssText());
        }
        return sb.toString();
    }
}
