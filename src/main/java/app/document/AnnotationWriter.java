package app.document;

import app.core.ObjectStack;

/**
 * Writes the runs of the body: a run element (w:r) with its run properties, wrapped in the
 * tracked insertion (w:ins) or deletion (w:del) its properties carry, around a run's text or
 * around a reference mark (of a comment, a note or a drawing) the exporter writes in it.
 */
public final class AnnotationWriter {
    public final AbstractDocxExporter exporter;
    /** Which note a reference mark is being written for: 0 footnote, 1 endnote. */
    public int noteKind;
    /** For each run started by track and not yet ended: the elements it opened. */
    private final ObjectStack<Integer> openElements = new ObjectStack<>();

    public AnnotationWriter(AbstractDocxExporter exporter) {
        this.exporter = exporter;
    }

    /**
     * Starts a run with the run properties (of node, such as a comment or a shape); with
     * withRevisions set it is wrapped in the insertion or deletion the properties carry. End it
     * with addReference.
     */
    public void track(ConfigSource runProperties, Object node, boolean withRevisions) {
        XmlWriter writer = exporter.currentWriter;
        int opened = 1;
        if (withRevisions && runProperties != null) {
            opened += startRevision(writer, runProperties.getValue(ConfigValues.INSERT_REVISION), "w:ins");
            opened += startRevision(writer, runProperties.getValue(ConfigValues.DELETE_REVISION), "w:del");
        }
        writer.startElement("w:r");
        RunPropertiesWriter.getInstance().write(runProperties, node instanceof DocNode ? (DocNode) node : null, false, exporter);
        openElements.push(opened);
    }

    private int startRevision(XmlWriter writer, Object revision, String name) {
        if (!(revision instanceof EventHandler)) {
            return 0;
        }
        EventHandler change = (EventHandler) revision;
        writer.startElement(name);
        writer.writeIntAttribute("w:id", exporter.nextId());
        writer.writeAttribute("w:author", change.author);
        writer.writeDate("w:date", change.date);
        return 1;
    }

    /** Ends the run track started (and its revision wrappers). */
    public void addReference(ConfigSource runProperties) {
        int opened = openElements.pop();
        XmlWriter writer = exporter.currentWriter;
        for (int i = 0; i < opened; i++) {
            writer.endElement(false);
        }
    }

    /** Writes a text run or a special character as a run of its own. */
    public void writeMarker(DocNode node) {
        ConfigSource properties = node instanceof RunElement ? ((RunElement) node).runProperties
                : node instanceof TextRun ? ((TextRun) node).getRunProperties() : null;
        track(properties, node, true);
        XmlWriter writer = exporter.currentWriter;
        String text = node instanceof TextRun ? ((TextRun) node).text
                : node instanceof TextMarker ? ((TextMarker) node).getText() : null;
        if (text != null) {
            writeText(writer, text, properties != null && properties.getValue(ConfigValues.DELETE_REVISION) != null);
        }
        addReference(properties);
    }

    /** Writes text, with tabs and line breaks as their own elements. */
    private static void writeText(XmlWriter writer, String text, boolean deleted) {
        StringBuilder pending = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\t' || c == '\u000b' || c == '\n') {
                flush(writer, pending, deleted);
                writer.startElement(c == '\t' ? "w:tab" : "w:br");
                writer.endElement(false);
            } else {
                pending.append(c);
            }
        }
        flush(writer, pending, deleted);
    }

    private static void flush(XmlWriter writer, StringBuilder pending, boolean deleted) {
        if (pending.length() == 0) {
            return;
        }
        writer.startElement(deleted ? "w:delText" : "w:t");
        writer.writeAttribute("xml:space", "preserve");
        writer.writeText(pending.toString());
        writer.endElement(false);
        pending.setLength(0);
    }
}
