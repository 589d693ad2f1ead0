package app.document;

/**
 * The context a node is written in by an exporter: the run it continues (BaseExporter.writeNode, isCompatible).
 */
public class RunContext {
}
