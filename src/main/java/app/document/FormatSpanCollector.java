package app.document;

import java.util.ArrayList;

/**
 * Collects the formats of text as it is appended character by character: a character in the same
 * run properties as the one before extends its stretch, any other starts a new one.
 */
public class FormatSpanCollector {
    /** The stretches so far, in text order. */
    public final ArrayList<FormatSpan> b;
    /** The number of characters recorded. */
    public int count;

    /** A collector with room for capacity stretches; first, if not null, is recorded first. */
    public FormatSpanCollector(int capacity, FormatSpan first) {
        b = new ArrayList<>(capacity);
        if (first != null) {
            b.add(first);
            count = first.start + first.length;
        }
    }

    /** Records the format of the next character. */
    public void x(char character, ConfigSource format) {
        FormatSpan last = b.isEmpty() ? null : b.get(b.size() - 1);
        if (last != null && last.format == format && last.start + last.length == count) {
            last.length++;
        } else {
            b.add(new FormatSpan(count, 1, format));
        }
        count++;
    }

    /** The stretches recorded so far. */
    public FormatSpans H() {
        return new FormatSpans(b.toArray(new FormatSpan[0]));
    }

    /** Forgets everything recorded. */
    public void c() {
        b.clear();
        count = 0;
    }
}
