package app.document;

import app.core.Alignment;
import java.util.LinkedHashMap;

/**
 * One effect of an effect list, such as an outer shadow (a:outerShdw) or a glow (a:glow): its
 * element name, its attributes in order and its colour.
 */
public class DrawingEffect {
    public final String name;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    /** The effect's colour, or null for an effect without one (such as a soft edge). */
    public Alignment color;

    public DrawingEffect(String name) {
        this.name = name;
    }
}
