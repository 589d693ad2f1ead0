package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result of matching a regular expression against a text: whether it matched, and the matcher
 * that holds the groups.
 */
public class RegexMatch {
    public final Matcher matcher;
    public final boolean matched;

    /** Looks for the first match of pattern in text. */
    public RegexMatch(Pattern pattern, CharSequence text) {
        this.matcher = pattern.matcher(text);
        this.matched = matcher.find();
    }

    /** Looks for the first match of pattern in text at or after start. */
    public RegexMatch(Pattern pattern, CharSequence text, int start) {
        this.matcher = pattern.matcher(text);
        this.matched = matcher.find(start);
    }

    /** Where the match starts in the text; 0 when nothing matched. */
    public int index() {
        return matched ? matcher.start() : 0;
    }

    /** The length of the matched text; 0 when nothing matched. */
    public int length() {
        return matched ? matcher.end() - matcher.start() : 0;
    }

    /** The groups of the match (group 0 is the whole match). */
    public TypedWrapper getGroups() {
        return new TypedWrapper(this);
    }
}
