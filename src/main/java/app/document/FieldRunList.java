package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The pieces (FieldRun) one text of a phonetic guide field is made of, in order.
 */
public final class FieldRunList implements Iterable<FieldRun> {
    public final ArrayList<FieldRun> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    /** The first piece; the list must not be empty. */
    public FieldRun first() {
        return items.get(0);
    }

    /** The text of all the pieces, joined. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (FieldRun run : items) {
            text.append(run.text);
        }
        return text.toString();
    }

    @Override
    public Iterator<FieldRun> iterator() {
        return items.iterator();
    }
}
