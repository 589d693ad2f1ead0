package app.document;

import app.core.BitPacker;
import app.core.FloatRect;
import app.core.TextRun;
import java.util.ArrayList;

/**
 * The data labels of a chart group: the context they are laid out in (the render context, the
 * group and the text style) and the labels placed by the last layout.
 */
public final class LabelSet {
    public final Node2 node;
    public Tokenizer context;
    public final ArrayList<LabelItem> items = new ArrayList<>();

    public LabelSet(Node2 node) {
        this.node = node;
    }

    /**
     * Places a label above each point of entry that an enabled label of a visible series has a
     * cell for, and draws its text into the render context's current group.
     */
    public void layout(LayoutEntry entry, RenderContext rc) {
        items.clear();
        float size = entry.textStyle().fontSize;
        for (ChildNode point : node.getChildren()) {
            if (!point.isVisible()) {
                continue;
            }
            for (ChildRef label : point.labels) {
                if (!label.isEnabled()) {
                    continue;
                }
                if (label.cached == null) {
                    label.resolve();
                }
                if (label.cached == null) {
                    continue;
                }
                CellValues cells = label.cached.values();
                for (int i = 0; i < cells.size(); i++) {
                    Cell cell = cells.get(i);
                    if (Cell.isMissing(cell)) {
                        continue;
                    }
                    String text = cell.kind == 0 ? String.valueOf(cell.getNumber()) : cell.getText();
                    long anchor = entry.pointAt(point, cell.position);
                    float x = BitPacker.lowFloat(anchor);
                    float y = BitPacker.unpackY(anchor);
                    float width = text.length() * size * 0.5F;
                    float height = size * 1.2F;
                    FloatRect bounds = new FloatRect(x - width / 2.0F, y - height - size / 4.0F, width, height);
                    LabelItem item = new LabelItem(new LabelOptions(), context, text, anchor, new FloatRect(x, y, 0, 0),
                            bounds);
                    items.add(item);
                    TextRun run = new TextRun();
                    run.text = text;
                    run.position = BitPacker.pack(bounds.x, bounds.getBottom());
                    run.size = BitPacker.pack(width, height);
                    rc.currentCanvas().add(run);
                }
            }
        }
    }
}
