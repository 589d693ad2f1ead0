package app.core;

import java.util.ArrayList;

/**
 * The faces of one font family, by style bits (1 bold, 2 italic).
 */
public class NodeVisitor {
    public final String familyName;
    public final IntMap<RateState> fonts = new IntMap<>();

    /** Files each font under its style flags; a later font of the same style replaces one before. */
    public NodeVisitor(String familyName, ArrayList<RateState> fonts) {
        this.familyName = familyName;
        for (RateState font : fonts) {
            this.fonts.put(font.flags, font, false);
        }
    }
}
