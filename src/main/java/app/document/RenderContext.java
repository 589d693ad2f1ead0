package app.document;

import app.core.BackgroundLayer;
import app.core.DrawingElement;
import app.core.FontMatcher;
import app.core.GraphicsState;
import app.core.GroupElement;
import app.core.PageInfo;
import app.core.PathIterable;
import app.core.FloatRect;
import app.core.RenderSettings;
import app.core.TextState;
import app.core.Viewport;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The state a page is rendered with, handed to fills and layouts that draw into it.
 */
public class RenderContext {
    /** The style of the chart being rendered, which picks its palette. */
    public ChartStyle chartStyle;
    /** The font and letter spacing text is laid out with. */
    public TextState textState;
    /** The fonts text is laid out with, and their fallbacks for code points a font lacks. */
    public FontMatcher fonts;
    /** The drawing state of the metafile being played. */
    public GraphicsState state;
    /** The pixel layer raster operations blend into, once one is needed; null before. */
    public BackgroundLayer background;
    /** The layers made so far, in order. */
    public ArrayList<BackgroundLayer> backgrounds;
    /** The area of the device the metafile is drawn into. */
    public Viewport viewport;
    public RenderSettings options;
    /** The page the elements are drawn on. */
    public PageInfo page;
    /** The chart being laid out, and what its layouts share. */
    public NodeOwner chart;
    public SharedResources resources;
    /** The bounds of the first chart element drawn; empty until one is. */
    public FloatRect firstBounds = FloatRect.empty;
    /** The chart's drawing layers by index (0 to 24), made on first use; drawn in index order. */
    public final GroupElement[] layers = new GroupElement[25];
    /** The groups being drawn into; the current one on top. */
    public final ArrayDeque<GroupElement> groups = new ArrayDeque<>();

    /** Makes group the one drawn into until the matching pop. */
    public void push(GroupElement group) {
        groups.push(group);
    }

    /** Goes back to the group drawn into before the last push. */
    public void pop() {
        groups.pop();
    }

    /** The group being drawn into: the last pushed, or the page's root group. */
    public GroupElement currentCanvas() {
        GroupElement group = groups.peek();
        return group != null ? group : page.rootGroup;
    }

    /** The layer of the index, made on first use. */
    public GroupElement layer(int index) {
        if (layers[index] == null) {
            layers[index] = new GroupElement();
        }
        return layers[index];
    }

    /**
     * Adds an element in the metafile's logical space: it is drawn through the current transform
     * and inside the current clip.
     */
    public void addElement(DrawingElement element) {
        GroupElement transformed = new GroupElement();
        transformed.transform = state.transform.copy();
        transformed.add(element);
        addDeviceElement(transformed);
    }

    /**
     * Adds an element already in device space, inside the current clip, to the page and to the
     * canvas of the background layer when there is one.
     */
    public void addDeviceElement(DrawingElement element) {
        PathIterable clip = state.clip.toPath();
        DrawingElement clipped = element;
        if (clip != null) {
            GroupElement group = new GroupElement();
            group.clip = clip;
            group.add(element);
            clipped = group;
        }
        page.rootGroup.add(clipped);
        if (background != null) {
            background.canvas.content.add(clipped);
        }
    }
}
