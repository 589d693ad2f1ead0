/*
 * Pairs a text effect with a flag saying whether that effect is enabled.
 */
package app.document;

import app.core.TextEffect;

public final class Candidate {
    public TextEffect effect;
    public boolean enabled;

    public Candidate(TextEffect effect, boolean enabled) {
        this.effect = effect;
        this.enabled = enabled;
    }
}
