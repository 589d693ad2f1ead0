/*
 * Builds a ShapedText layout from either a string or an array of glyph ids, together with packed
 * width and height bounds. Each long in a positions list carries an advance as float bits in its
 * low 32 bits and a vertical offset read by BitPacker.unpackY. layoutText cleans control
 * characters, reorders bidirectional text and its positions into visual order, picks a fallback
 * font for code points that need one, and groups glyphs into GlyphRuns; layoutGlyphs groups glyphs
 * for ids. Both then compute raw bounds and add the font's line height.
 */
package app.core;

import app.document.CodePointWeights;
import app.document.RenderContext;
import app.document.WeightFunction;
import java.util.ArrayList;

public final class TextLayoutFactory {
   /**
    * Holds the ShapedText built by either factory method.
    */
   public Object layout;
   /**
    * Packed width and height before the line height is added; finalBounds holds the result with
    * it.
    */
   public long rawBounds;
   public long finalBounds;

   /**
    * With positions, advances and vertical offsets are summed in order and the running maxima
    * kept; otherwise run widths and run offsets are summed. Example: advances 5 and 3 with offsets
    * 0 and 2 give width 8 and height 2.
    */
   public static long computeBounds(ShapedText text, LongList positions) {
      float maxHeight = 0.0F;
      float maxWidth = 0.0F;
      float runWidth = 0.0F;
      float runHeight = 0.0F;
      float width;
      float height;
      int index;
      if (positions != null) {
         width = 0.0F;
         height = 0.0F;

         for(index = 0; index < positions.size; ++index) {
            width += Float.intBitsToFloat((int)positions.get(index));
            height += BitPacker.unpackY(positions.get(index));
            maxWidth = Math.max(maxWidth, width);
            maxHeight = Math.max(maxHeight, height);
         }

         return BitPacker.pack(maxWidth, maxHeight);
      } else {
         GlyphRun[] runs = text.runs;
         index = runs.length;

         for(int runIndex = 0; runIndex < index; ++runIndex) {
            GlyphRun run = runs[runIndex];
            runWidth += run.getWidth();
            runHeight += run.yOffset;
            maxWidth = Math.max(maxWidth, runWidth);
            maxHeight = Math.max(maxHeight, runHeight);
         }

         return BitPacker.pack(maxWidth, maxHeight);
      }
   }

   /**
    * positions, when given, is in logical order and needs at least one entry per code point; for
    * bidirectional text the list is rewritten in place into visual order.
    */
   public static TextLayoutFactory layoutText(String text, boolean rightToLeft, LongList positions, RenderContext context) {
      String source = text;
      TextLayoutFactory result = new TextLayoutFactory();
      FontLayout baseFont = context.textState.getFont();
      float letterSpacing = context.textState.letterSpacing;
      StringBuilder sanitized = new StringBuilder();
      // A null text is shaped as empty, but ShapedText still receives the original null.
      if (text == null) {
         source = "";
      }

      // Walk the text by code point, replacing control characters with spaces
      int charIndex = 0;
      int codePoint = 0;

      while(true) {
         boolean hasNext;
         if (charIndex >= source.length()) {
            hasNext = false;
         } else {
            codePoint = source.charAt(charIndex);
            ++charIndex;
            // A high surrogate followed by a low one forms one code point; a lone surrogate passes
            // through as itself.
            if (CharUtil.isHighSurrogate((char)codePoint) && charIndex < source.length() && CharUtil.isLowSurrogate(source.charAt(charIndex))) {
               codePoint = CharUtil.toCodePoint((char)codePoint, source.charAt(charIndex));
               ++charIndex;
            }

            hasNext = true;
         }

         if (!hasNext) {
            break;
         }

         if (charIndex == 0) {
            throw new IllegalStateException("Enumerator has not been started.");
         }

         // Code points 0 to 31 and 127 to 159 each become a single space, keeping one output code
         // point per input code point so positions stay aligned.
         boolean isControl = codePoint >= 0 && codePoint <= 31 || codePoint >= 127 && codePoint <= 159;
         sanitized.append(isControl ? " " : CharUtil.codePointToString(codePoint));
      }

      String shapedText = sanitized.toString();
      if (PatternUtils.hasBidiText(shapedText)) {
         LongList originalPositions = null;
         // The caller's positions are copied and cleared so that the list can be refilled in
         // visual order from the copy.
         if (positions != null) {
            originalPositions = new LongList(positions);
            positions.clear();
         }

         StringBuilder reordered = new StringBuilder(shapedText.length());
         long[] levels = BidiReorderer.masks;
         // The text is resolved as one paragraph, with rightToLeft as its base direction.
         BidiRun[] bidiRuns = BidiReorderer.resolveRuns(new BidiParagraph[]{new BidiParagraph(shapedText)}, rightToLeft, false, false);
         int positionIndex = 0;
         BidiRun[] runsToVisit = bidiRuns;
         int runCount = bidiRuns.length;

         for(int runIndex = 0; runIndex < runCount; ++runIndex) {
            BidiRun run = runsToVisit[runIndex];
            LongList runPositions = new LongList(run.text.length());
            StringBuilder runText = new StringBuilder(run.text.length());
            String runSource = run.text;
            if (runSource == null) {
               runSource = "";
            }

            int runCharIndex = 0;
            int runCodePoint = 0;

            while(true) {
               boolean hasNext;
               if (runCharIndex >= runSource.length()) {
                  hasNext = false;
               } else {
                  runCodePoint = runSource.charAt(runCharIndex);
                  ++runCharIndex;
                  if (CharUtil.isHighSurrogate((char)runCodePoint) && runCharIndex < runSource.length() && CharUtil.isLowSurrogate(runSource.charAt(runCharIndex))) {
                     runCodePoint = CharUtil.toCodePoint((char)runCodePoint, runSource.charAt(runCharIndex));
                     ++runCharIndex;
                  }

                  hasNext = true;
               }

               if (!hasNext) {
                  break;
               }

               if (runCharIndex == 0) {
                  throw new IllegalStateException("Enumerator has not been started.");
               }

               int current = runCodePoint;
               // Right-to-left runs are reversed by prepending each code point, passed through
               // BidiCharTypes.mirror unless skipsMirroring keeps it; e.g. run text abc becomes
               // cba.
               if (run.isRightToLeft()) {
                  if (!CharUtil.skipsMirroring(current)) {
                     current = BidiCharTypes.mirror((char)current);
                  }

                  runText.insert(0, CharUtil.codePointToString(current));
               } else {
                  runText.append(CharUtil.codePointToString(current));
               }

               // Each run's positions are reordered exactly like its characters, consuming the
               // copied list in logical order.
               if (positions != null) {
                  long position = originalPositions.get(positionIndex++);
                  if (run.isRightToLeft()) {
                     runPositions.insert(0, position);
                  } else {
                     runPositions.add(position);
                  }
               }
            }

            // With a right-to-left paragraph the runs themselves are placed in reverse order, and
            // their positions follow the same order.
            if (rightToLeft) {
               reordered.insert(0, runText.toString());
            } else {
               reordered.append(runText);
            }

            if (positions != null) {
               if (rightToLeft) {
                  positions.insertAll(0, runPositions);
               } else {
                  positions.insertAll(positions.size, runPositions);
               }
            }
         }

         shapedText = reordered.toString();
      }

      // unchanged stays true only if the cleaned and reordered text equals the input and no
      // fallback font is used below.
      boolean unchanged = StringUtils.areEqual(shapedText, text);
      ArrayList runs = new ArrayList();
      ArrayList glyphs = new ArrayList();
      if (shapedText == null) {
         shapedText = "";
      }

      int shapedIndex = 0;
      int glyphCodePoint = 0;
      int glyphPositionIndex = 0;
      // Cleared once any advance or offset differs from what the font alone would give.
      boolean defaultPositions = true;
      FontLayout runFont = null;
      float runOffset = 0.0F;

      while(true) {
         boolean hasNext;
         if (shapedIndex >= shapedText.length()) {
            hasNext = false;
         } else {
            glyphCodePoint = shapedText.charAt(shapedIndex);
            ++shapedIndex;
            if (CharUtil.isHighSurrogate((char)glyphCodePoint) && shapedIndex < shapedText.length() && CharUtil.isLowSurrogate(shapedText.charAt(shapedIndex))) {
               glyphCodePoint = CharUtil.toCodePoint((char)glyphCodePoint, shapedText.charAt(shapedIndex));
               ++shapedIndex;
            }

            hasNext = true;
         }

         if (!hasNext) {
            break;
         }

         if (shapedIndex == 0) {
            throw new IllegalStateException("Enumerator has not been started.");
         }

         FontLayout glyphFont = baseFont;
         // When no fallback font is found, the glyph comes from the base font.
         if (CharUtil.needsFallback(glyphCodePoint, baseFont.trueTypeFont)) {
            RateState fallback = context.fonts.fallbacks.findFallback(baseFont.trueTypeFont, glyphCodePoint, true);
            if (fallback != null) {
               glyphFont = new FontLayout(baseFont.size, baseFont.styleFlags, fallback);
               unchanged = false;
            }
         }

         GlyphInfo glyph = glyphFont.trueTypeFont.glyphSource.getGlyph(glyphCodePoint);
         float advance = glyphFont.toPixels((int) glyph.advance);
         float yOffset;
         if (positions != null) {
            long position = positions.get(glyphPositionIndex++);
            // An explicit advance replaces the font's advance only when the two are not nearly
            // equal.
            if (!RateMath.nearlyEqual(advance, Float.intBitsToFloat((int)position))) {
               advance = Float.intBitsToFloat((int)position);
               defaultPositions = false;
            }

            yOffset = BitPacker.unpackY(position);
         } else if (!RateMath.isZero(letterSpacing)) {
            advance += letterSpacing;
            yOffset = 0.0F;
            defaultPositions = false;
         } else {
            yOffset = 0.0F;
         }

         // A change of font starts a new run
         if (runFont == null) {
            // Fonts are compared by their trueTypeFont object, so a new FontLayout over the same
            // font does not split a run.
            runFont = glyphFont;
         } else if (runFont.trueTypeFont != glyphFont.trueTypeFont) {
            // The glyphs gathered so far close as a run in the previous font, and the new run
            // starts at vertical offset 0.
            CodePointWeights[] runGlyphs = (CodePointWeights[])glyphs.toArray(new CodePointWeights[0]);
            runs.add(new GlyphRun(runFont, runGlyphs, runOffset));
            runs.size();
            glyphs.clear();
            runFont = glyphFont;
            runOffset = 0.0F;
         }

         // Each glyph records its glyph index, its advance in pixels and that advance converted
         // back to font units as a short.
         glyphs.add(new CodePointWeights(new int[]{glyphCodePoint}, new WeightFunction[]{new PositionedGlyph(glyph.glyphIndex, advance, (short)glyphFont.toFontUnits(advance))}));
         glyphs.size();
         // A vertical offset closes the current run
         if (!RateMath.isZero(yOffset)) {
            // The offset glyph stays at the end of the closing run, its offset becomes the next
            // run's offset, and runFont is reset. Example: offsets 0, 0, 3, 0 for abcd give a run
            // abc at 0 and a run d at 3.
            CodePointWeights[] runGlyphs = (CodePointWeights[])glyphs.toArray(new CodePointWeights[0]);
            runs.add(new GlyphRun(runFont, runGlyphs, runOffset));
            runs.size();
            glyphs.clear();
            runOffset = yOffset;
            defaultPositions = false;
            runFont = null;
         }
      }

      // Remaining glyphs form the last run; with no glyphs at all there are no runs.
      if (glyphs.size() != 0) {
         CodePointWeights[] runGlyphs = (CodePointWeights[])glyphs.toArray(new CodePointWeights[0]);
         runs.add(new GlyphRun(runFont, runGlyphs, runOffset));
         runs.size();
      }

      result.layout = new ShapedText(text, baseFont, rightToLeft, unchanged, defaultPositions, runs);
      // When reordering took place, positions is in visual order here.
      result.rawBounds = computeBounds((ShapedText)result.layout, positions);
      result.finalBounds = combineBounds(result.rawBounds, context.textState.getFont());
      return result;
   }

   /**
    * Every glyph id is shaped with the current font and no fallback; positions, when given, is
    * read by the same index as glyphIds, so it needs at least as many entries.
    */
   public static TextLayoutFactory layoutGlyphs(int[] glyphIds, LongList positions, RenderContext context) {
      TextLayoutFactory result = new TextLayoutFactory();
      FontLayout font = context.textState.getFont();
      SessionHolder glyphTable = font.trueTypeFont.glyphs;
      ArrayList runs = new ArrayList();
      ArrayList glyphs = new ArrayList();
      StringBuilder text = new StringBuilder();
      boolean allMapped = true;
      boolean defaultPositions = true;
      float runOffset = 0.0F;

      for(int index = 0; index < glyphIds.length; ++index) {
         GlyphInfo glyph = glyphTable.forGlyphId(glyphIds[index]);
         int codePoint = glyph.codePoint;
         // Code point 0 means the glyph has no mapped character; 63 is '?' and marks the layout as
         // not fully mapped.
         if (codePoint == 0) {
            // Glyphs without a code point are shown as '?'
            codePoint = 63;
            allMapped = false;
         }

         text.append(CharUtil.codePointToString(codePoint));
         float advance = font.toPixels((int) glyph.advance);
         float yOffset;
         if (positions != null) {
            if (!RateMath.nearlyEqual(advance, Float.intBitsToFloat((int)positions.get(index)))) {
               advance = Float.intBitsToFloat((int)positions.get(index));
               defaultPositions = false;
            }

            yOffset = BitPacker.unpackY(positions.get(index));
         } else {
            yOffset = 0.0F;
         }

         glyphs.add(new CodePointWeights(new int[]{codePoint}, new WeightFunction[]{new PositionedGlyph(glyph.glyphIndex, advance, (short)font.toFontUnits(advance))}));
         glyphs.size();
         // As in layoutText, a vertical offset closes the run holding this glyph and sets the next
         // run's offset.
         if (!RateMath.isZero(yOffset)) {
            CodePointWeights[] runGlyphs = (CodePointWeights[])glyphs.toArray(new CodePointWeights[0]);
            runs.add(new GlyphRun(font, runGlyphs, runOffset));
            runs.size();
            glyphs.clear();
            runOffset = yOffset;
            defaultPositions = false;
         }
      }

      if (glyphs.size() != 0) {
         CodePointWeights[] runGlyphs = (CodePointWeights[])glyphs.toArray(new CodePointWeights[0]);
         runs.add(new GlyphRun(font, runGlyphs, runOffset));
         runs.size();
      }

      String shapedText = text.toString();
      // Glyph layouts are always left-to-right, and allMapped fills the flag that layoutText fills
      // with unchanged.
      result.layout = new ShapedText(shapedText, font, false, allMapped, defaultPositions, runs);
      result.rawBounds = computeBounds((ShapedText)result.layout, positions);
      result.finalBounds = combineBounds(result.rawBounds, context.textState.getFont());
      return result;
   }

   public static long combineBounds(long bounds, FontLayout font) {
      // Width comes from the low 32 bits of the packed value and is kept; only the height grows by
      // the font's line height.
      float width = Float.intBitsToFloat((int)bounds);
      float height = BitPacker.getHeight(bounds);
      return BitPacker.pack(width, font.getLineHeight() + height);
   }
}
