package app.document;

/**
 * A surface laid-out content is drawn onto: renderers are chosen per box (v, A, M) and ended
 * (H, K, p, t), and the surfaces and pictures of the content are handed on (a to l).
 */
public interface ContentRenderTarget {
    void M(ShapeExporter surface);

    RenderResult o();

    void v(k81 box);

    void A(ShapeExporter surface);

    j.RenderOutput D();

    void H();

    void K();

    void a(PaintSurface surface);

    void b(PaintSurface surface);

    void c(j.PlacedPicture picture);

    void d(ColorSurface surface);

    void e(DrawingSurface surface);

    void f(DrawingSurface surface);

    void g(TextSurface surface);

    void p();

    void j(TransformedSurface surface);

    void i();

    void k();

    void l(TextSurface surface);

    RenderResult h(w71 surface);

    void t();

    void r();
}
