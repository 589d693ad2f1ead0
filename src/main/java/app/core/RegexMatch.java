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
}
