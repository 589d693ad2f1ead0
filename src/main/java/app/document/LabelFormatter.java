package app.document;

/**
 * Formats the labels (such as list numbers) a text export writes before paragraphs; the export
 * options always hold one.
 */
public class LabelFormatter {
}
