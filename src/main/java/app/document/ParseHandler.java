package app.document;

import java.util.ArrayList;

/**
 * Receives the paragraphs DocumentParser reads and keeps them in order.
 */
public class ParseHandler {
    public final ArrayList<String> paragraphs = new ArrayList<>();

    public void onParagraph(String text) {
        paragraphs.add(text);
    }
}
