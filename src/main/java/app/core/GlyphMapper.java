/*
 * Maps indexes to glyphs through the font data's cmap entries and builds forward and reverse
 * lookup tables from the font data's lists.
 */
package app.core;

public final class GlyphMapper extends MetricsSource {
   public GlyphMapper(FontData data) {
      super(data);
   }

   /**
    * An index whose cmap offset is negative maps to glyph 0 and its stored value is not read.
    */
   @Override
   public final int mapIndex(int index) {
      return ((FontData)this.fontData).cmap.entries.getOffset(index) < 0?0:((FontData)this.fontData).cmap.entries.getValue(index).intValue();
   }

   /**
    * Keys are the mapped glyphs and values the original list entries, so every entry whose cmap
    * offset is negative lands on key 0.
    */
   @Override
   public final IndexTable<Integer> buildForwardMapping() {
      IndexTable<Integer> mapping = new IndexTable<>(((FontData)this.fontData).forward.size);

      for(int i = 0; i < ((FontData)this.fontData).forward.size; ++i) {
         int glyph = ((FontData)this.fontData).forward.get(i);
         mapping.put(this.mapIndex(glyph), Integer.valueOf(glyph));
      }

      return mapping;
   }

   /**
    * Keeps the reverse table's keys and replaces each stored value with its mapIndex result.
    */
   @Override
   public final IndexTable<Integer> buildReverseMapping() {
      IndexTable<Integer> mapping = new IndexTable<>(((FontData)this.fontData).reverse.size);

      for(int i = 0; i < ((FontData)this.fontData).reverse.size; ++i) {
         mapping.put(((FontData)this.fontData).reverse.get(i), Integer.valueOf(this.mapIndex(((Integer)((FontData)this.fontData).reverse.valueAt(i)).intValue())));
      }

      return mapping;
   }

   /** Maps the code point of a multi-byte character code to a glyph; codes that decode to nothing are skipped. */
   public static void map(byte[] code, int glyph, IntMap<Integer> mapping, SegmentMap segmentMap) {
      int codePoint = segmentMap.decode(code);
      if (codePoint >= 0) {
         mapping.put(codePoint, glyph);
      }
   }
}
