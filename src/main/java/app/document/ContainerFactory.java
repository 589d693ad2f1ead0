package app.document;

import app.common.Container;
import app.common.ContainerOptions;
import app.common.DocumentSink;

/**
 * Creates the container a source's forwarded content is written to.
 */
public final class ContainerFactory {
    private ContainerFactory() {
    }

    /** A container for source whose root is a new, empty DocumentSink. */
    public static Container create(SourceDocument source, ContainerOptions options) {
        return new Container(source, options, new DocumentSink());
    }
}
