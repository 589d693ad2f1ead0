package app.core;

/**
 * The parse state a decoder is in, kept in DecoderState.state.
 */
public final class ParserState {
}
