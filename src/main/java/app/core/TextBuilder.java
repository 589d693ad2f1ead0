package app.core;

import java.util.ArrayList;

/**
 * A mutable text being built character by character; every change returns the builder, so calls
 * can be chained.
 */
public interface TextBuilder {
    TextBuilder appendChar(char c, TextCharacter format);

    TextBuilder appendCharacter(TextCharacter character);

    /** Appends two strings in order. */
    TextBuilder appendPair(String first, String second);

    TextBuilder appendString(String s, TextCharacter format);

    /** Inserts text at the start, repeated count times. */
    TextBuilder appendText(String text, int count, ArrayList<TextCharacter> formats);

    /** Appends count zeros. */
    TextBuilder appendZeros(int count, TextCharacter format);

    /** Deletes length characters from index. */
    TextBuilder deleteRange(int index, int length);

    TextBuilder insertCharacter(int offset, char c, TextCharacter format);

    TextBuilder setCharacter(int offset, char c, TextCharacter format);

    TextCharacter characterAt(int offset);

    /** The built text as an immutable value. */
    TextValue toText();

    int getLength();

    void setLength(int length);
}
