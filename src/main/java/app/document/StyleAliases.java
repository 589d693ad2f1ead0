package app.document;

import java.util.ArrayList;

/**
 * The other names of a style.
 */
public class StyleAliases {
    public final ArrayList<String> names = new ArrayList<>();

    /**
     * The names separated by commas, as w:aliases holds them; without includeOwnName the style's
     * own name is left out. Null when there is no name to write.
     */
    public String format(Extension style, boolean includeOwnName) {
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (!includeOwnName && name.equals(style.name)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(name);
        }
        return builder.length() == 0 ? null : builder.toString();
    }
}
