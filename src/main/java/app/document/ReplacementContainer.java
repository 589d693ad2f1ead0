package app.document;

import java.util.HashMap;

/**
 * A container that shows some boxes in place of others, such as a field result in place of its
 * code.
 */
public class ReplacementContainer extends BoxContainer {
    public final HashMap<ContentBox, ContentBox> replacements = new HashMap<>();

    /** The box shown in place of the given one (itself when none replaces it). */
    public ContentBox Y0(ContentBox box) {
        ContentBox replacement = replacements.get(box);
        return replacement != null ? replacement : box;
    }
}
