package app.core;

/**
 * The sequence a decoder is reading, kept in DecoderState.sequence.
 */
public final class SequenceInfo {
}
