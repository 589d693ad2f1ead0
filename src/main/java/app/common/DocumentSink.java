package app.common;

import app.core.Sink;

import java.util.ArrayList;

/**
 * The root sink of a container: keeps the nodes written to it, in order.
 */
public final class DocumentSink extends Sink<Object> {
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public void accept(Object value) {
        items.add(value);
    }
}
