package o8;

import n8.Logger;

/**
 * A logger that only carries its name; it is cached by name in the logger factory.
 */
public final class NamedLogger implements Logger {
    private final String name;

    public NamedLogger(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
