/*
 * Plain mutable holder with no methods, bundling parse options, font and reader objects, row,
 * column and other counters, an offset, depth, flags, and listing, sequence and table info for a
 * decoder to share.
 */
package app.core;

public final class DecoderState {
   public ParseOptions cursor;
   public FontLayout style;
   public ParserState state;
   public InputReader reader;
   public TtfReader source;
   public int columnCount;
   public int rowCount;
   public int count;
   public Alignment outlineRef;
   public long offset;
   public Alignment outline;
   public ListingInfo listing;
   public SequenceInfo sequence;
   public int depth;
   public int flags;
   public TableInfo table;
}
