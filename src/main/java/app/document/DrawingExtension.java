package app.document;

import app.core.Guid;
import java.util.ArrayList;
import java.util.Map;

/**
 * One extension (a:ext) of a DrawingML extension list, by its URI: the data of the extensions the
 * library understands (hyperlink, hidden fill and line, local DPI, chart data, web video, diagram
 * data model, SVG picture, decorative flag), or the markup of one it keeps as read.
 */
public class DrawingExtension {
    public String uri;
    /** The extension's markup as read, written back for an extension not otherwise understood. */
    public String rawXml;
    /** The image relationship ids the raw markup embeds (r:embed), with the image bytes; null bytes drop the link. */
    public final ArrayList<Map.Entry<String, byte[]>> embeddedImages = new ArrayList<>();
    public DrawingHyperlink hyperlink;
    public Fill hiddenFill;
    public boolean useLocalDpi;
    public LineFormat hiddenLine;
    public ChartExtensionData chartProperties;
    public ChartExtensionData.DataLabels dataLabels = new ChartExtensionData.DataLabels();
    /** The chart element's unique id; Guid.EMPTY when it has none. */
    public Guid uniqueId = Guid.EMPTY;
    public WebVideo webVideo;
    /** The relationship id of a diagram's drawing part. */
    public String dataModelRelationshipId;
    /** The SVG picture of an SVG extension. */
    public byte[] svgBlip;
    public boolean decorative;

    public ChartExtensionData.DataLabels getDataLabels() {
        return dataLabels;
    }
}
