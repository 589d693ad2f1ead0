package app.document;

/**
 * The name and description of a drawing object.
 */
public class ChartTitle {
    public final String name;
    public final String description;

    public ChartTitle(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
