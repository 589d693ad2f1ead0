package app.document;

/**
 * The properties of a math n-ary operator (depth 21), such as a sum or an integral: the operator
 * character (key 15045, whose shared default is the integral sign U+222B), where its limits go
 * and whether the operator grows with its body.
 */
public final class NaryProperties extends DefaultPropertyTable {
    /** Where the limits are drawn (the equation switches give 1, or 0 for "\in"). */
    public int limitLocation;
    /** Whether the operator grows to the height of its body. */
    public boolean grow;

    public void setOperatorChar(char c) {
        write(15045, c, c != '\u222b');
    }

    public void setLimitLocation(int location) {
        limitLocation = location;
    }

    public void setGrow(boolean grow) {
        this.grow = grow;
    }

    @Override
    public int getDepth() {
        return 21;
    }
}
