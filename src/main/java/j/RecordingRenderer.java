package j;

import app.document.ColorSurface;
import app.document.DrawingSurface;
import app.document.PaintSurface;
import app.document.ContentRenderer;
import app.document.TextSurface;
import app.document.RenderResult;
import app.document.w71;
import app.document.TransformedSurface;
import app.document.RecordingContext;

/**
 * A renderer that records what it draws into a group (a_5): each surface, picture or state change
 * becomes an element drawn in the context's graphics state (b).
 */
public class RecordingRenderer implements ContentRenderer {
    public final DrawingGroup a_5;
    public final RecordingContext b;
    /** Whether the renderer has been started and not yet ended. */
    public boolean started;

    public RecordingRenderer(RecordingContext context, DrawingGroup target) {
        this.b = context;
        this.a_5 = target;
    }

    private void record(Object source) {
        a_5.c(new DrawOperation(source, b.a()));
    }

    @Override
    public void o() {
        started = true;
    }

    @Override
    public void m() {
        started = false;
    }

    @Override
    public RenderResult n() {
        return new RenderResult(new RenderOutput(0, a_5));
    }

    @Override
    public void a(PaintSurface surface) {
        record(surface);
    }

    @Override
    public void b(PaintSurface surface) {
        record(surface);
    }

    @Override
    public void c(PlacedPicture picture) {
        record(picture);
    }

    @Override
    public void d(ColorSurface surface) {
        record(surface);
    }

    @Override
    public void e(DrawingSurface surface) {
        record(surface);
    }

    @Override
    public void f(DrawingSurface surface) {
        record(surface);
    }

    @Override
    public void g(TextSurface surface) {
        record(surface);
    }

    @Override
    public RenderResult h(w71 surface) {
        record(surface);
        return n();
    }

    /** Records a save of the graphics state. */
    @Override
    public void i() {
        record("save");
    }

    @Override
    public void j(TransformedSurface surface) {
        record(surface);
    }

    /** Records a restore of the graphics state. */
    @Override
    public void k() {
        record("restore");
    }

    @Override
    public void l(TextSurface surface) {
        record(surface);
    }
}
