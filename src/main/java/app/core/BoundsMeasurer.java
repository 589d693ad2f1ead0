package app.core;

/**
 * Measures the box drawing elements cover on the page (of a group, in the space its parent
 * draws in: the group's own transform is applied).
 */
public final class BoundsMeasurer {
    /** Whether a shape's box grows by half its stroke width on each side. */
    public final boolean includeStrokes;
    /** Whether a group's box is cut to its clip path. */
    public final boolean useClips;

    public BoundsMeasurer(boolean includeStrokes, boolean useClips) {
        this.includeStrokes = includeStrokes;
        this.useClips = useClips;
    }

    /** The box the element covers; an element that covers nothing gives an empty box at 0, 0. */
    public FloatRect measure(DrawingElement element) {
        FloatRect bounds = measureElement(element);
        return bounds != null ? bounds : new FloatRect();
    }

    /** The box of the element, or null when it covers nothing. */
    private FloatRect measureElement(DrawingElement element) {
        if (element instanceof ContainerElement) {
            FloatRect bounds = null;
            for (DrawingElement child : ((ContainerElement) element).children) {
                bounds = union(bounds, measureElement(child));
            }
            if (bounds != null && element instanceof GroupElement) {
                GroupElement group = (GroupElement) element;
                if (useClips && Validator.isValid(group.clip)) {
                    bounds = FloatRect.intersect(bounds, BoundsCollector.computeBounds(group.clip));
                }
                bounds = transform(bounds, group.transform);
            }
            return bounds;
        }
        if (element instanceof PathShape) {
            PathShape shape = (PathShape) element;
            if (shape.geometry == null) {
                return null;
            }
            FloatRect bounds = null;
            for (PathCommand figure : shape.geometry.figures) {
                LongList points = figure.flatten();
                if (points.size > 0) {
                    bounds = union(bounds, CharUtil.boundsOf(java.util.Arrays.copyOf(points.elements, points.size)));
                }
            }
            if (bounds != null && includeStrokes && shape.stroke != null) {
                bounds = FloatRect.inflate(bounds, shape.stroke.width / 2, shape.stroke.width / 2);
            }
            return bounds == null ? null : transform(bounds, shape.transform);
        }
        if (element instanceof TextRun) {
            TextRun run = (TextRun) element;
            if (run.font == null || !TextUtil.hasText(run.text)) {
                return null;
            }
            // From the ascent line above the baseline start to the descent line below it.
            float width = Float.intBitsToFloat((int) run.size);
            if (width <= 0) {
                width = run.font.measureWidth(run.text);
            }
            float ascent = run.font.getAscent();
            FloatRect bounds = new FloatRect(Float.intBitsToFloat((int) run.position), Validator.unpackY(run.position) - ascent,
                    width, ascent + run.font.getDescent());
            return transform(bounds, run.transform);
        }
        if (element instanceof ImageElement) {
            ImageElement image = (ImageElement) element;
            return transform(new FloatRect(image.position, image.size), image.transform);
        }
        // Anchors and other marks take no room.
        return null;
    }

    private static FloatRect union(FloatRect a, FloatRect b) {
        return a == null ? b : b == null ? a : FloatRect.union(a, b);
    }

    private static FloatRect transform(FloatRect bounds, GradientMapper transform) {
        return transform == null || transform.isIdentity() ? bounds : transform.transformRect(bounds);
    }
}
