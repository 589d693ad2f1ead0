package app.document;

/**
 * What FieldBuilder reads out of a phonetic guide (an EQ field with an overstrike of a raised text) and keeps in
 * attribute 885 of the run that stands for it: the guide text above the base text, with its
 * alignment, font sizes (half-points) and offset.
 */
public final class FieldRunsData {
    /** How the guide text is aligned over the base text (the code's jc value). */
    public int alignment;
    /** The font size of the guide text. */
    public int upperFontSize;
    /** The font size of the base text (attribute 190 of the field's start). */
    public int lowerFontSize;
    /** How far the guide text is raised, twice the raise of the code. */
    public int offset;
    /** Attribute 390 of the field's start, kept with the data. */
    public int secondaryValue;
    /** The guide text. */
    public final FieldRunList upperRuns = new FieldRunList();
    /** The base text. */
    public final FieldRunList lowerRuns = new FieldRunList();
}
