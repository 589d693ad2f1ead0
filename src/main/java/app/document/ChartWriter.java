package app.document;

/**
 * Writes the chart data of chart extensions: chart options and cached range values.
 */
public final class ChartWriter {
    private ChartWriter() {
    }

    /**
     * Writes the option of the key as the element name with a val attribute (1 or 0 for a flag).
     * An option not set is written as an empty element when writeEmpty is set, and left out otherwise.
     */
    public static void writeChartOption(String name, ChartExtensionData chart, int key, AbstractDocxExporter exporter,
            boolean writeEmpty) {
        Object value = chart == null ? null : chart.getOption(key);
        if (value == null && !writeEmpty) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        if (value instanceof Boolean) {
            writer.writeAttribute("val", (Boolean) value ? "1" : "0");
        } else if (value != null) {
            writer.writeAttributeText("val", value.toString());
        }
        writer.endElement(false);
    }

    /**
     * Writes the cached values as the element name with c:ptCount and one c:pt per value. A null
     * cache is written empty when writeEmpty is set, and left out otherwise.
     */
    public static void writeDataCache(String name, ChartExtensionData.DataCache cache, AbstractDocxExporter exporter,
            boolean writeEmpty) {
        if (cache == null && !writeEmpty) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        if (cache != null) {
            writer.startElement("c:ptCount");
            writer.writeIntAttribute("val", cache.points.size());
            writer.endElement(false);
            for (int i = 0; i < cache.points.size(); i++) {
                writer.startElement("c:pt");
                writer.writeIntAttribute("idx", i);
                writer.startElement("c:v");
                writer.writeText(cache.points.get(i));
                writer.endElement(false);
                writer.endElement(false);
            }
        }
        writer.endElement(false);
    }
}
