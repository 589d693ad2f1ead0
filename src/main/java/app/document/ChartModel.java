package app.document;

/**
 * The chart a chart shape shows, as far as the shape looks into it: its extension data.
 */
public class ChartModel {
    public final ExtensionData extensionData = new ExtensionData();

    public ExtensionData getExtensionData() {
        return extensionData;
    }
}
