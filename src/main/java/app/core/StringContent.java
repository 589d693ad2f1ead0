/*
 * Presents a string as a ContentSource by passing length, character access and subsequences
 * straight to the held text, which toString returns unchanged.
 */
package app.core;

/**
 * Text content held in a string.
 */
public final class StringContent implements ContentSource {
    public final String text;

    public StringContent(String text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text;
    }
}
