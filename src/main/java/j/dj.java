package j;

import app.document.c81;
import app.document.d81;
import app.document.o81;
import app.document.rb1;
import app.document.s71;
import app.document.ue1;
import app.document.w71;
import app.document.y71;
import app.document.z51;

/**
 * A renderer that records what it draws into a group (a_5): each surface, picture or state change
 * becomes an element drawn in the context's graphics state (b).
 */
public class dj implements rb1 {
    public final md a_5;
    public final z51 b;
    /** Whether the renderer has been started and not yet ended. */
    public boolean started;

    public dj(z51 context, md target) {
        this.b = context;
        this.a_5 = target;
    }

    private void record(Object source) {
        a_5.c(new od(source, b.a()));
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
    public ue1 n() {
        return new ue1(new h9_2(0, a_5));
    }

    @Override
    public void a(o81 surface) {
        record(surface);
    }

    @Override
    public void b(o81 surface) {
        record(surface);
    }

    @Override
    public void c(fn0 picture) {
        record(picture);
    }

    @Override
    public void d(c81 surface) {
        record(surface);
    }

    @Override
    public void e(d81 surface) {
        record(surface);
    }

    @Override
    public void f(d81 surface) {
        record(surface);
    }

    @Override
    public void g(s71 surface) {
        record(surface);
    }

    @Override
    public ue1 h(w71 surface) {
        record(surface);
        return n();
    }

    /** Records a save of the graphics state. */
    @Override
    public void i() {
        record("save");
    }

    @Override
    public void j(y71 surface) {
        record(surface);
    }

    /** Records a restore of the graphics state. */
    @Override
    public void k() {
        record("restore");
    }

    @Override
    public void l(s71 surface) {
        record(surface);
    }
}
