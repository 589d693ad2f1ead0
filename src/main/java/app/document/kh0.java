package app.document;

import java.util.HashMap;

/**
 * A container that shows some boxes in place of others, such as a field result in place of its
 * code.
 */
public class kh0 extends c30 {
    public final HashMap<wq0, wq0> replacements = new HashMap<>();

    /** The box shown in place of the given one (itself when none replaces it). */
    public wq0 Y0(wq0 box) {
        wq0 replacement = replacements.get(box);
        return replacement != null ? replacement : box;
    }
}
