package app.document;

/**
 * What a chart axis spans: the lowest and highest number values included, the category slots
 * (one cell per position) and the point count; a fixed range keeps limits set by the user.
 */
public final class AxisRange {
    public boolean fixed;
    public double min = Double.POSITIVE_INFINITY;
    public double max = Double.NEGATIVE_INFINITY;
    /** The largest point count included. */
    public int count;
    /** The number format of the first data included with one, or null. */
    public String format;
    /** The first cell included at each position, or null. */
    public Cell[] slots = new Cell[0];

    public boolean isFixed() {
        return fixed;
    }

    /** Takes in the cells of data (null for none), their number format and a point count. */
    public void include(DataSource data, String format, int count) {
        this.count = Math.max(this.count, count);
        if (format != null && this.format == null) {
            this.format = format;
        }
        if (data == null) {
            return;
        }
        for (Cell cell : data.values().cells) {
            if (cell == null) {
                continue;
            }
            if (cell.kind == 0 && !cell.isEmpty()) {
                min = Math.min(min, cell.getNumber());
                max = Math.max(max, cell.getNumber());
            }
            if (cell.position >= 0) {
                if (cell.position >= slots.length) {
                    Cell[] grown = new Cell[cell.position + 1];
                    System.arraycopy(slots, 0, grown, 0, slots.length);
                    slots = grown;
                }
                if (slots[cell.position] == null) {
                    slots[cell.position] = cell;
                }
            }
        }
    }

    /** Drops everything included. */
    public void reset() {
        min = Double.POSITIVE_INFINITY;
        max = Double.NEGATIVE_INFINITY;
        count = 0;
        format = null;
        slots = new Cell[0];
    }

    public Cell[] slots() {
        return slots;
    }

    /** The number of slots holding a cell. */
    public int usedSlots() {
        int used = 0;
        for (Cell slot : slots) {
            if (slot != null) {
                used++;
            }
        }
        return used;
    }

    /** The number of divisions along the axis: the point count or the slots, at least 1. */
    public int divisions() {
        return Math.max(1, Math.max(count, slots.length));
    }
}
