package app.document;

import app.core.Alignment;
import app.core.ByteUtil;
import app.core.CssStyle;
import app.core.StringUtils;

/**
 * The CSS declarations of a style attribute as a writer collects them (such as a span's run
 * style): colors as #rrggbb, lengths with their unit. toString gives the attribute value.
 */
public final class BorderWriter {
    /** CSS units by the codes putLength takes: 0 none, 1 px, 2 em, 3 %, 4 pt. */
    public static final String[] UNITS = {"", "px", "em", "%", "pt"};

    public final CssStyle style = new CssStyle();
    /** Adds declaration objects (StyleDeclaration) to the declarations as name and value text. */
    public final Declarations declarations = new Declarations();

    public void put(String name, String value) {
        style.set(name, value);
    }

    public void putColor(String name, Alignment color) {
        style.set(name, ByteUtil.formatColor(color));
    }

    /** A length in the unit with code unit (see UNITS), such as font-size: 10.5pt. */
    public void putLength(String name, double value, int unit) {
        style.setNumber(name, (float) value, UNITS[unit]);
    }

    /** A string value in single quotes, such as a font family: font-family: 'Times New Roman'. */
    public void setQuoted(String name, String value) {
        style.set(name, StringUtils.quote(value, '\''));
    }

    /** A CSS function of the values, such as transform: rotate(-90deg). */
    public void setFunction(String name, String function, CssValueList arguments) {
        style.set(name, function + "(" + arguments.cssText() + ")");
    }

    /** The declarations of a BorderWriter, added as declaration objects. */
    public final class Declarations {
        /** Sets the declaration's property to its value's text, marked !important when it has a priority. */
        public void add(StyleDeclaration declaration) {
            String value = declaration.value.get().cssText();
            style.set(declaration.name, declaration.priority != 0 ? value + " !important" : value);
        }
    }

    @Override
    public String toString() {
        return style.toString();
    }
}
