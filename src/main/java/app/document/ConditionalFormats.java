package app.document;

import java.util.ArrayList;

/**
 * The conditional formats of a table style, one per part of the table it formats.
 */
public class ConditionalFormats {
    public final ArrayList<ConditionalFormat> items = new ArrayList<>();

    /** The formats as a new list. */
    public ArrayList<ConditionalFormat> toList() {
        return new ArrayList<>(items);
    }
}
