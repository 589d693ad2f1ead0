/*
 * Parse rule that sets the target's text once. It matches while nothing is consumed or the target
 * already holds this text, and apply writes the text and marks the state consumed only on first
 * use.
 */
package app.document;

import app.core.Strings;

public final class TextFragmentRule implements ParseRule {

    public String text;

    public TextFragmentRule(String text) {
        this.text = text;
    }

    @Override
    public final boolean matches(ParseState state) {
        return !state.consumed || Strings.areEqual(this.text,
                state.target.getText());
    }

    @Override
    public final void apply(ParseState state) {
        if (!state.consumed) {
            state.target.setText(this.text);
            state.consumed = true;
        }
    }
}
