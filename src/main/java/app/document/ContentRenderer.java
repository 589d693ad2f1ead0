package app.document;

/**
 * A renderer of laid-out content: it is started (o) and ended (m), draws the surfaces it is given
 * and reports what it produced (n).
 */
public interface ContentRenderer {
    void o();

    void m();

    RenderResult n();

    void a(PaintSurface surface);

    void b(PaintSurface surface);

    void c(j.PlacedPicture picture);

    void d(ColorSurface surface);

    void e(DrawingSurface surface);

    void f(DrawingSurface surface);

    void g(TextSurface surface);

    RenderResult h(w71 surface);

    void i();

    void j(TransformedSurface surface);

    void k();

    void l(TextSurface surface);
}
