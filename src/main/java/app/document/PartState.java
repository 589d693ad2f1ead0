package app.document;

import java.util.HashSet;

/**
 * The reading state of the part being read: the ids met so far in it. It is reset when a new part
 * begins, so that ids of one part do not clash with those of another.
 */
public class PartState {
    public final HashSet<String> ids = new HashSet<>();

    public void reset() {
        ids.clear();
    }
}
