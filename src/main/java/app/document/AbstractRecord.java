package app.document;

import java.util.ArrayList;

/**
 * A record of text made of child elements; each kind decides which elements it accepts and
 * which characters separate its text.
 */
public abstract class AbstractRecord extends Element {
    public final ArrayList<Element> children = new ArrayList<>();
    /** 0 new, 2 once text was appended. */
    public int state;

    /** The record kind. */
    public abstract int getKindId();

    /** The length of the record's text. */
    public abstract int getLength();

    /** True when ch separates parts of the record's text. */
    public abstract boolean isSeparator(char ch);

    /** Inserts text at insertAt; false when the record refuses it. */
    public abstract boolean appendText(String text, int insertAt);

    /** Adds element as a child when the record accepts its type; false when refused. */
    public abstract boolean dispatch(Element element);
}
