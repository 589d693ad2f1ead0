package app.common;

import app.core.Sink;
import app.document.SourceDocument;

/**
 * What forwarded content is written to: its root sink, made for a source with options.
 */
public final class Container {
    public final SourceDocument source;
    public final ContainerOptions options;
    public final Sink<Object> root;

    public Container(SourceDocument source, ContainerOptions options, Sink<Object> root) {
        this.source = source;
        this.options = options;
        this.root = root;
    }
}
