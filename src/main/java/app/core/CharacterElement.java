/*
 * Wraps one char; valueOf shares one lazily made instance per code below 128 and makes a new one
 * for every other char.
 */
package app.core;

/**
 * One character of a text being built. The ASCII characters are shared instances.
 */
public final class CharacterElement implements TextCharacter {
    private static final CharacterElement[] ASCII = new CharacterElement[128];

    public final char character;

    public CharacterElement(char character) {
        this.character = character;
    }

    public static CharacterElement valueOf(char c) {
        if (c >= 128) {
            return new CharacterElement(c);
        }
        // Locking the table stops two threads from each creating an instance for the same empty
        // slot.
        synchronized (ASCII) {
            if (ASCII[c] == null) {
                ASCII[c] = new CharacterElement(c);
            }
            return ASCII[c];
        }
    }

    @Override
    public String toString() {
        return String.valueOf(character);
    }
}
