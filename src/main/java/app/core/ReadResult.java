package app.core;

/**
 * What a FormatReader's read returns; each reader's finish makes it from what it read.
 */
public class ReadResult {
}
