package app.document;

/**
 * A CSS property the HTML import knows, by name and value type (0 a length, 3 a color); apply
 * takes the property's values for a style. Properties without their own apply keep the last
 * values given.
 */
public class StyleProperty {
    public final String name;
    public final int valueType;
    /** The values last applied, when the property does not write them elsewhere. */
    public SelectorList values;

    public StyleProperty(String name, int valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    /** Takes the property's values; this base keeps them in values. */
    public void apply(SelectorList selectors, MetricsSource metrics) {
        this.values = selectors;
    }

    /**
     * A CSS length in points: "12pt", "16px" (0.75 pt each), "2em" (times fontSize), "1in",
     * "2.54cm", "25.4mm", "1pc"; a number without unit counts as pixels. Text that is no length
     * gives 0.
     */
    public double resolve(Selector value, double fontSize) {
        String text = value.getName().trim().toLowerCase(java.util.Locale.ROOT);
        int end = 0;
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.' || text.charAt(end) == '-' || text.charAt(end) == '+')) {
            end++;
        }
        double number;
        try {
            number = Double.parseDouble(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
        switch (text.substring(end)) {
        case "pt":
            return number;
        case "em":
            return number * fontSize;
        case "in":
            return number * 72;
        case "cm":
            return number * 72 / 2.54;
        case "mm":
            return number * 72 / 25.4;
        case "pc":
            return number * 12;
        default:
            return number * 0.75;
        }
    }
}
