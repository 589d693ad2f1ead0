package app.document;

/**
 * The state rules are applied to: the target they fill in and whether a rule has already used
 * up the state's input.
 */
public final class ParseState {
    /** Set once a rule has consumed the state's input. */
    public boolean consumed;
    /** What the rules fill in. */
    public final Target target;

    public ParseState(Target target) {
        this.target = target;
    }

    /** The text a parse fills in. */
    public static final class Target {
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
