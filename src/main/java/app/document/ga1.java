package app.document;

/**
 * A surface laid-out content is drawn onto: renderers are chosen per box (v, A, M) and ended
 * (H, K, p, t), and the surfaces and pictures of the content are handed on (a to l).
 */
public interface ga1 {
    void M(ShapeExporter surface);

    ue1 o();

    void v(k81 box);

    void A(ShapeExporter surface);

    j.h9_2 D();

    void H();

    void K();

    void a(o81 surface);

    void b(o81 surface);

    void c(j.fn0 picture);

    void d(c81 surface);

    void e(d81 surface);

    void f(d81 surface);

    void g(s71 surface);

    void p();

    void j(y71 surface);

    void i();

    void k();

    void l(s71 surface);

    ue1 h(w71 surface);

    void t();

    void r();
}
