package app.core;

/**
 * The reader a decoder takes its input from (see DecoderState.reader).
 */
public class InputReader {
}
