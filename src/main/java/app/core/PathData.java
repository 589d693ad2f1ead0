package app.core;

import java.util.ArrayList;

/**
 * A path as an EMF+ path object gives it: figures of points, each with a GDI+ point type
 * (0 start, 1 line, 3 Bezier; flag 0x80 closes the figure).
 */
public final class PathData {
    /** One figure: its points, packed as two floats, and their types. */
    public static final class Figure {
        public final long[] points;
        public final byte[] types;

        public Figure(long[] points, byte[] types) {
            this.points = points;
            this.types = types;
        }
    }

    /** The figures, in drawing order. */
    public static final class FigureList {
        private final ArrayList<Figure> items = new ArrayList<>();
        public int count;

        public Figure get(int index) {
            return items.get(index);
        }

        public void add(Figure figure) {
            items.add(figure);
            count = items.size();
        }
    }

    public final FigureList figures = new FigureList();
}
