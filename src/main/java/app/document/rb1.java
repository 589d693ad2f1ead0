package app.document;

/**
 * A renderer of laid-out content: it is started (o) and ended (m), draws the surfaces it is given
 * and reports what it produced (n).
 */
public interface rb1 {
    void o();

    void m();

    ue1 n();

    void a(o81 surface);

    void b(o81 surface);

    void c(j.fn0 picture);

    void d(c81 surface);

    void e(d81 surface);

    void f(d81 surface);

    void g(s71 surface);

    ue1 h(w71 surface);

    void i();

    void j(y71 surface);

    void k();

    void l(s71 surface);
}
