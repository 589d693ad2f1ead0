package app.document;

/**
 * Base of the stylers that turn an HTML element's tag and presentational attributes into CSS
 * properties.
 */
public abstract class BaseStyler {
    private static final String[] SIDES = {"top", "right", "bottom", "left"};

    /** Adds the properties this styler gives the element in context. */
    public abstract void applyStyles(StyleContext context, StyleBuilder builder);

    /**
     * Turns a border attribute ("border" or "border=2") into solid borders of that many pixels
     * (unit 6) on all four sides. The element's own attribute is used; when it has none and
     * fromTable is set, the border attribute of a parent table applies instead. A width of 0
     * adds nothing.
     */
    public static void applyBorderDefaults(StyleContext context, StyleBuilder builder, boolean fromTable) {
        String border = context.getAttribute("border");
        if (border == null && fromTable) {
            HtmlElement parent = context.getParentElement();
            if (parent != null && "table".equals(parent.getTagName())) {
                border = parent.getAttribute("border", null);
            }
        }
        if (border == null) {
            return;
        }
        double width = parsePixels(border, 1.0);
        if (width <= 0) {
            return;
        }
        Measure measure = new Measure(width, 6);
        for (String side : SIDES) {
            builder.add(new Property("border-" + side + "-width", measure, (byte) 0));
            builder.add(new Property("border-" + side + "-style", CssValues.SOLID, (byte) 0));
        }
    }

    /**
     * The leading digits of value as a number; an empty or non-numeric value gives fallback.
     */
    public static double parsePixels(String value, double fallback) {
        String text = value.trim();
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? fallback : Double.parseDouble(text.substring(0, end));
    }
}
