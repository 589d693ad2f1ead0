package app.document;

/**
 * A style known by name, optionally based on another style whose settings it inherits.
 */
public class BaseStyle {
    public String name;
    public BaseStyle basedOn;

    /** This style and the styles it is based on, nearest first, as a "/"-separated name chain. */
    @Override
    public String toString() {
        return basedOn == null ? String.valueOf(name) : name + "/" + basedOn;
    }
}
