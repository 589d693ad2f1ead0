package app.document;

import java.util.HashSet;

/**
 * The layout compatibility options of a document, by option name (such as "tightWrap"): each
 * one set makes layout follow an older application's behaviour.
 */
public class CompatibilityOptions {
    /** The name of the option under which pictures wrap text tightly. */
    public static final String TIGHT_WRAP = "tightWrap";

    /** The names of the options that are on. */
    public final HashSet<String> options = new HashSet<>();

    /** Turns an option on or off. */
    public void set(String name, boolean on) {
        if (on) {
            options.add(name);
        } else {
            options.remove(name);
        }
    }

    /** Whether pictures wrap text tightly, leaving out the extra width around them. */
    public boolean hasTightWrap() {
        return options.contains(TIGHT_WRAP);
    }
}
