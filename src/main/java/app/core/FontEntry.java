package app.core;

import java.util.ArrayList;

/**
 * One installed font face: its names, style bits and where it is read from.
 */
public class FontEntry {
    public FontSource source;
    public String name;
    public ArrayList<String> fullNames;
    public ArrayList<String> familyNames;
    /** Style bits: 1 bold, 2 italic. */
    public int style;
    public int faceIndex;
    /** Higher wins when two faces have the same style. */
    public int priority;
    public boolean preferred;
    /** True when the style is simulated rather than designed. */
    public boolean synthetic;

    public FontEntry(FontSource source, String name, ArrayList<String> fullNames, ArrayList<String> familyNames,
                     int style, int faceIndex) {
        this.source = source;
        this.name = name;
        this.fullNames = fullNames;
        this.familyNames = familyNames;
        this.style = style;
        this.faceIndex = faceIndex;
    }
}
