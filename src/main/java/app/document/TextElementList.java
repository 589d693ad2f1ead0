package app.document;

import java.util.ArrayList;

/**
 * A text element (type code 13) made of text items, such as the lines of a paragraph before
 * they are split into table cells.
 */
public class TextElementList extends Element {
    public final ArrayList<String> items = new ArrayList<>();

    @Override
    public byte getTypeCode() {
        return 13;
    }
}
