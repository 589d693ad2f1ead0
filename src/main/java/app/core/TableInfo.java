package app.core;

/**
 * The table a decoder is reading, kept in DecoderState.table.
 */
public final class TableInfo {
}
