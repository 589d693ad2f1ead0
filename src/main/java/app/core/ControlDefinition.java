package app.core;

/**
 * The definition of a form control type: kinds names the control kinds (index 2 is the check
 * box, whose name labels embedded controls), and counter counts the controls made from this
 * definition.
 */
public class ControlDefinition {
    /** One control kind and its name. */
    public static final class Kind {
        public final Object name;

        public Kind(String name) {
            this.name = name;
        }
    }

    /** A running count. */
    public static final class Counter {
        public int value;
    }

    public static final Kind[] kinds = {new Kind("TextBox"), new Kind("ComboBox"), new Kind("CheckBox"),
            new Kind("OptionButton"), new Kind("CommandButton"), new Kind("Label"), new Kind("ListBox")};

    public final Counter counter = new Counter();
}
