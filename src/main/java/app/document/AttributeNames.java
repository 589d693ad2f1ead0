package app.document;

import java.util.Arrays;
import java.util.HashSet;

/**
 * HTML attribute names whose values selectors compare without regard to case, as browsers do
 * for the HTML 4 attributes with enumerated values.
 */
public final class AttributeNames {
    private static final HashSet<String> CASE_INSENSITIVE = new HashSet<>(Arrays.asList(
            "accept", "accept-charset", "align", "alink", "axis", "bgcolor", "charset", "checked",
            "clear", "codetype", "color", "compact", "declare", "defer", "dir", "direction",
            "disabled", "enctype", "face", "frame", "hreflang", "http-equiv", "lang", "language",
            "link", "media", "method", "multiple", "nohref", "noresize", "noshade", "nowrap",
            "readonly", "rel", "rev", "rules", "scope", "scrolling", "selected", "shape", "target",
            "text", "type", "valign", "valuetype", "vlink"));

    private AttributeNames() {
    }

    /** True for names such as "type" or "lang"; the name itself is matched in lower case. */
    public static boolean isCaseInsensitive(String name) {
        return name != null && CASE_INSENSITIVE.contains(name.toLowerCase(java.util.Locale.ROOT));
    }
}
