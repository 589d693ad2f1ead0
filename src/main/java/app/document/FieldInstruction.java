package app.document;

import java.util.ArrayList;

/**
 * A field's code read for evaluation: the arguments after the field name, as lazy texts over the
 * nodes they start in, and the switches with their values. A switch takes the argument after it
 * as its value when the field classifies it as taking one (FieldSupport kind 2); a field that
 * classifies none gives a value to every switch followed by a plain argument.
 */
public final class FieldInstruction {
    /** The code this was read from, and the field it belongs to. */
    public final FieldCode code;
    public final BaseField owner;
    public final ArrayList<LazyText> arguments = new ArrayList<>();
    public final ArrayList<FieldSwitch> switches = new ArrayList<>();

    public FieldInstruction(BaseField owner, FieldCode code) {
        this.owner = owner;
        this.code = code;
        for (int i = 1; i < code.arguments.size(); i++) {
            String text = code.arguments.get(i);
            if (!isSwitch(text)) {
                arguments.add(argument(owner, i));
                continue;
            }
            boolean takesValue = !(owner instanceof FieldSupport)
                    || ((FieldSupport) owner).getSwitchKind(text) == 2;
            LazyText value = null;
            if (takesValue && i + 1 < code.arguments.size() && !isSwitch(code.arguments.get(i + 1))) {
                i++;
                value = argument(owner, i);
            }
            switches.add(new FieldSwitch(text, value));
        }
    }

    private static boolean isSwitch(String text) {
        return text.length() >= 2 && text.charAt(0) == '\\';
    }

    /** Argument index of the code as a lazy text; its range is empty when its node is unknown. */
    private LazyText argument(BaseField owner, int index) {
        DocNode node = code.getArgumentNode(index);
        RangeSpec range = node != null ? FieldRanges.create(node) : new RangeSpec(null, false, null, false);
        return new LazyText(owner, code.getArgument(index), null, range, null);
    }

    /** Argument index (0 is the first after the field name), or null when there is none. */
    public LazyText getArgument(int index) {
        return index >= 0 && index < arguments.size() ? arguments.get(index) : null;
    }

    /** The range of the document an argument's text covers, or null for no argument. */
    public RangeSpec findRange(LazyText argument) {
        return argument != null ? argument.primary : null;
    }

    /** The switch named name (case ignored), or null when the code has none. */
    public FieldSwitch findSwitch(String name) {
        for (FieldSwitch s : switches) {
            if (s.name.equalsIgnoreCase(name)) {
                return s;
            }
        }
        return null;
    }

    /** The switch named name; fails when the code has none. */
    public FieldSwitch getSwitch(String name) {
        FieldSwitch s = findSwitch(name);
        if (s == null) {
            throw new IllegalArgumentException("The field has no switch " + name + ".");
        }
        return s;
    }

    /** The text of argument index (0 is the first after the field name), or null when there is none. */
    public String getArgumentText(int index) {
        LazyText argument = getArgument(index);
        if (argument == null) {
            return null;
        }
        argument.ensureText();
        return argument.text;
    }

    /**
     * The text of the value of the switch named name; null when the code has no such switch or
     * it has no value. With required set a missing switch fails instead.
     */
    public String getSwitchValue(String name, boolean required) {
        FieldSwitch s = required ? getSwitch(name) : findSwitch(name);
        if (s == null || s.value == null) {
            return null;
        }
        s.value.ensureText();
        return s.value.text;
    }
}
