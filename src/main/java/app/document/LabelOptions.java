package app.document;

import java.util.HashMap;

/**
 * What a data label shows (value, category, series name, percentage, bubble size, legend key)
 * and whether it gets a leader line; flags by number, 13 telling whether the label may get one
 * at all (true unless set).
 */
public final class LabelOptions {
    public final HashMap<Integer, Object> flags = new HashMap<>();
    public boolean value = true;
    public boolean category;
    public boolean series;
    public boolean percent;
    public boolean bubbleSize;
    public boolean legendKey;
    public boolean leaderLines;

    public LabelOptions() {
        flags.put(13, Boolean.TRUE);
    }

    public boolean showValue() {
        return value;
    }

    public boolean showCategory() {
        return category;
    }

    public boolean showSeries() {
        return series;
    }

    public boolean showPercent() {
        return percent;
    }

    public boolean showBubbleSize() {
        return bubbleSize;
    }

    public boolean showLegendKey() {
        return legendKey;
    }

    public boolean showLeaderLines() {
        return leaderLines;
    }
}
