package app.document;

/**
 * Options of a plain text export: the text written at the end of a paragraph and the formatter
 * of paragraph labels.
 */
public class TextExportOptions {
    public String paragraphBreak = "\r\n";
    public LabelFormatter labelFormatter = new LabelFormatter();
}
