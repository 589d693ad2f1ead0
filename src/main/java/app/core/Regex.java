package app.core;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (a java.util.regex Pattern) that finds all its matches in a text.
 */
public class Regex {
    public final Pattern pattern;

    /** Compiles pattern with the given java.util.regex.Pattern flags (8 is MULTILINE). */
    public Regex(String pattern, int flags) {
        this.pattern = Pattern.compile(pattern, flags);
    }

    /** The text as a pattern that matches it literally. */
    public static String escape(String text) {
        return Pattern.quote(text);
    }

    /**
     * Every match of regex in input from start on, in order. After an empty match the search
     * goes on one char further, so an empty match is found at most once at each position.
     */
    public static MatchCollection matches(Regex regex, String input, int start) {
        ArrayList<RegexMatch> found = new ArrayList<>();
        int position = start;
        while (position <= input.length()) {
            RegexMatch match = new RegexMatch(regex.pattern, input, position);
            if (!match.matched) {
                break;
            }
            found.add(match);
            int end = match.matcher.end();
            position = end == match.matcher.start() ? end + 1 : end;
        }
        return new MatchCollection(found);
    }

    /** The first match in input; its matched flag says whether there is one. */
    public RegexMatch match(String input) {
        return new RegexMatch(pattern, input);
    }

    /** Every match in input, from its start. */
    public MatchCollection matches(String input) {
        return matches(this, input, 0);
    }

    /** The input with every match replaced by replacement, taken literally (no group references). */
    public String replaceAll(String input, String replacement) {
        return pattern.matcher(input).replaceAll(java.util.regex.Matcher.quoteReplacement(replacement));
    }
}
