package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The matches a {@link Regex} found in a text, in order.
 */
public class MatchCollection implements Iterable<RegexMatch> {
    private final ArrayList<RegexMatch> matches;

    public MatchCollection(ArrayList<RegexMatch> matches) {
        this.matches = matches;
    }

    public int getCount() {
        return matches.size();
    }

    public RegexMatch get(int index) {
        return matches.get(index);
    }

    @Override
    public Iterator<RegexMatch> iterator() {
        return matches.iterator();
    }
}
