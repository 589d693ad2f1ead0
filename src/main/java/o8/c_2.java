package o8;

import n8.b_2;

/**
 * A logger that only carries its name; it is cached by name in the logger factory.
 */
public final class c_2 implements b_2 {
    private final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
