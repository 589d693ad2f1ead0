/*
 * Builds per-character glyph effects for styled text and caches the rendered glyph images.
 * renderEffect first sets the shared useAltMetrics and sizeClass fields from the text effect. It
 * then walks the label by code point and places one Glyph for each character with a positive
 * advance, getting its image from renderGlyph. renderGlyph chooses one of six nested pools by
 * style type and size class and looks up family id, shift offset, code point and alignment color.
 * On a miss it rasterizes the character once per family and size class, shifts or inverts that
 * raster per style, and applies the alignment. Because renderGlyph reads sizeClass and
 * useAltMetrics, it depends on renderEffect having set them for the same text.
 */
package app.document;

import app.core.Alignment;
import app.core.ByteUtil;
import app.core.Cache;
import app.core.CharUtil;
import app.core.EffectChain;
import app.core.RateState;
import app.core.FontLayout;
import app.core.GradientMapper;
import app.core.Glyph;
import app.core.ImageCodec;
import app.core.MathUtil;
import app.core.NameMap;
import app.core.PrintUtils;
import app.core.Raster;
import app.core.BitPacker;
import app.core.BufferedByteSource;
import app.core.RenderOptions;
import app.core.FloatRect;
import app.core.TextEffect;

public final class GlyphCache {
    /**
     * Copied from the effect's reversed setting in renderEffect; it decides which of the two
     * alignment arguments of the rasterized TextEffect gets LEFT.
     */
    public boolean useAltMetrics;
    /**
     * Unstyled rasters per font family id for size class 26; largeImages holds the same for size
     * class 70.
     */
    public NameMap<Cache<byte[]>> smallImages = new NameMap<>(0);
    /**
     * Pools used by style 6; italicCache serves style 5 and boldCache serves style 1, each with a
     * large twin for size class 70.
     */
    public NameMap<Cache<Cache<Cache<byte[]>>>> regularCache = new NameMap<>(0);
    public NameMap<Cache<Cache<Cache<byte[]>>>> italicCache = new NameMap<>(0);
    public NameMap<Cache<Cache<Cache<byte[]>>>> boldCache = new NameMap<>(0);
    public NameMap<Cache<byte[]>> largeImages = new NameMap<>(0);
    public NameMap<Cache<Cache<Cache<byte[]>>>> regularCacheLarge = new NameMap<>(0);
    public NameMap<Cache<Cache<Cache<byte[]>>>> italicCacheLarge = new NameMap<>(0);
    public NameMap<Cache<Cache<Cache<byte[]>>>> boldCacheLarge = new NameMap<>(0);
    /**
     * Either 26 or 70 as chosen by sizeFor; it also selects between the small and large pools.
     */
    public int sizeClass = 26;

    public final EffectChain renderEffect(TextEffect textEffect, Alignment alignment, float paddingPx, int styleType) {
        // Only style types 1, 5 and 6 are handled; any other value throws.
        switch (styleType) {
            case 1:
            case 5:
            case 6:
                this.useAltMetrics = textEffect.settings.isReversed();
                this.sizeClass = sizeFor(textEffect.font.size);
                int renderSize = this.sizeClass;
                if (styleType == 1) {
                    // Style 1 renders at twice the size class; for example, a 30pt font gives size
                    // class 70 and a render size of 140.
                    renderSize *= 2;
                }
                FontLayout renderFont = textEffect.font;
                // Ratio of the real font size to the render size; for example, 13pt in size class
                // 26 gives 0.5.
                float sizeScale = renderFont.size / renderSize;
                float virtualHeight = renderFont.getLineHeight();
                EffectChain effect = new EffectChain();
                // Padding rounded to whole pixels; renderGlyph uses it as the shift amount and as
                // a cache key.
                int padPx = MathUtil.roundToInt(PrintUtils.pointsToPixels(paddingPx));
                // Padding scaled by sizeScale, rounded to whole pixels and converted back to
                // points; it widens each glyph box on both sides and moves the start left and up.
                float bufferPadding = (float) PrintUtils.pixelsToPoints(MathUtil.roundToInt(PrintUtils.pointsToPixels(paddingPx * sizeScale)));
                long position = BitPacker.packPoints(textEffect.getLeft() - bufferPadding, textEffect.getTop() - bufferPadding);
                // A null label yields an effect with no glyphs, only the mapper.
                String label = textEffect.label != null ? textEffect.label : "";

                // walk the label by code point, joining surrogate pairs
                int index = 0;
                while (index < label.length()) {
                    int glyphCode = label.charAt(index);
                    index++;
                    if (CharUtil.isHighSurrogate((char) glyphCode) && index < label.length() && CharUtil.isLowSurrogate(label.charAt(index))) {
                        glyphCode = CharUtil.toCodePoint((char) glyphCode, label.charAt(index));
                        index++;
                    }
                    if (index == 0) {
                        throw new IllegalStateException("Enumerator has not been started.");
                    }
                    float charWidth2 = renderFont.getAdvance(glyphCode);
                    // A character without a positive advance gets no Glyph, but the position still
                    // moves by its advance.
                    if (charWidth2 > 0.0f) {
                        byte[] raster = renderGlyph(renderFont, glyphCode, padPx, alignment, styleType);
                        // Each box spans the advance plus padding on both sides and the line
                        // height plus padding above and below.
                        effect.add(new Glyph(position, BitPacker.packSize(bufferPadding * 2.0f + charWidth2, virtualHeight + (bufferPadding * 2.0f)), raster));
                    }
                    position = BitPacker.addPacked(position, BitPacker.packSize(charWidth2, 0.0f));
                }
                effect.mapper = new GradientMapper();
                return effect;
            default:
                throw new IllegalArgumentException("Unexpected effect type");
        }
    }

    public final byte[] renderGlyph(FontLayout font, int character, int shiftOffset, Alignment asymmetry, int styleType) {
        NameMap<Cache<Cache<Cache<byte[]>>>> fontPool;
        // Style 1 uses the bold pools, style 5 the italic pools and style 6 the regular pools.
        switch (styleType) {
            case 1:
                 fontPool = this.sizeClass == 26 ? this.boldCache : this.boldCacheLarge;
                  break;
                 case 5:
                         fontPool = this.sizeClass == 26 ? this.italicCache : this.italicCacheLarge;
                           break;
                          case 6:
                                 fontPool = this.sizeClass == 26 ? this.regularCache : this.regularCacheLarge;
                                   break;
                                  default:
                                         throw new IllegalArgumentException("Unexpected effect type");
        }
          RateState family = font.trueTypeFont;
          // Pool levels, in order: family id, then shift offset, then code point, then color key;
          // each missing level is created empty.
          Cache<Cache<Cache<byte[]>>> sizePool = fontPool.get(family.id());
          if (sizePool == null) {
                 sizePool = new Cache<>(0);
                 fontPool.putObject(family.id(), sizePool, false);
                  }
                 Cache<Cache<byte[]>> glyphPool = sizePool.get(shiftOffset);
                 if (glyphPool == null) {
                         glyphPool = new Cache<>(0);
                         sizePool.put(shiftOffset, glyphPool, false);
                  }
            Cache<byte[]> result = glyphPool.get(character);
            if (result == null) {
                    result = new Cache<>(0);
                     glyphPool.put(character, result, false);
                  }
                // Work happens only when this alignment color is missing; the styled base image
                // may already be cached for this character.
                int colorKey = asymmetry.argb;
                if (result.get(colorKey) == null) {
                Alignment fallback = Alignment.NONE;
                // the key -16777216 holds the image before the alignment is applied
                byte[] baseImage = result.get(-16777216);
                if (baseImage == null) {
                        Cache<byte[]> imagePool;
                        RateState family2 = font.trueTypeFont;
                         imagePool = (this.sizeClass == 26 ? this.smallImages : this.largeImages).get(family2.id());
                        if (imagePool == null) {
                                imagePool = new Cache<>(0);
                                 (this.sizeClass == 26 ? this.smallImages : this.largeImages).putObject(family2.id(), imagePool, false);
                                  }
                       // The unstyled raster is shared by styles 5 and 6 for one font and size
                       // class and is keyed by code point; style 1 keys its double-size raster by
                       // the complemented code point.
                       int imageKey = styleType == 1 ? ~character : character;
                       if (imagePool.get(imageKey) == null) {
                                 // The doubling for style 1 matches the render size used by
                                 // renderEffect.
                                 int renderSize = this.sizeClass;
                               if (styleType == 1) {
                                         renderSize *= 2;
                                }
                                 FontLayout renderFont = new FontLayout(renderSize, family2.flags, family2);
                                  String glyphText = CharUtil.codePointToString(character);
                                  EffectChain fillEffect = new EffectChain();
                            boolean useAltMetrics = this.useAltMetrics;
                            // Exactly one of the two alignment arguments is LEFT and the other
                            // NONE, swapped by useAltMetrics.
                            Alignment lineAlign = useAltMetrics ? Alignment.LEFT : fallback;
                         Alignment fillAlign = !useAltMetrics ? Alignment.LEFT : fallback;
                          // The text is placed at the ascent so that its glyph falls inside a
                          // frame starting at the origin.
                          fillEffect.add(new TextEffect(renderFont, lineAlign, fillAlign, BitPacker.packPoints(0.0f, renderFont.getAscent()), glyphText, 0.0f));
                               long glyphSize = BitPacker.packSize(renderFont.measureWidth(glyphText), renderFont.getLineHeight());
                            FloatRect renderFrame = new FloatRect(BitPacker.packPoints(0.0f, 0.0f), glyphSize);
                       // A copy of the one-effect chain is rasterized into a frame of the measured
                       // width by the line height.
                       imagePool.put(imageKey, ByteUtil.rasterize((EffectChain) fillEffect.copy(), renderFrame, 96.0f, null, new RenderOptions(null)), false);
                                }
                       baseImage = imagePool.get(imageKey);
                                // Style 1 is always shifted left and inverted and then re-encoded;
                                // styles 5 and 6 are shifted right or left only when the offset is
                                // nonzero.
                                switch (styleType) {
                          case 1: {
                                 ImageCodec codec = new ImageCodec(ImageOps.shiftLeft(baseImage, shiftOffset, true));
                                 try {
                                         // invert the first channel of every pixel
                                         Raster raster = codec.getRaster();
                                         for (int i = 0; i < raster.pixels.length; i++) {
                                                 raster.setPixel(i, (byte) (255 - (raster.getAlpha(i) & 0xff)), raster.getRed(i), raster.getGreen(i), raster.getBlue(i));
                                         }
                                         // Pixel edits are committed before the codec saves the
                                         // image.
                                         raster.commit();
                                         BufferedByteSource out = new BufferedByteSource(0);
                                         try {
                                                 codec.save(out, 6);
                                                 baseImage = ByteUtil.toByteArray(out);
                                         } finally {
                                                 out.release();
                                         }
                                 } finally {
                                         codec.dispose();
                                 }
                                  break;
                          }
                             case 5:
                                 if (shiftOffset != 0) {
                                         baseImage = ImageOps.shiftRight(baseImage, shiftOffset, true);
                                     }
                             break;
                            case 6:
                                 if (shiftOffset != 0) {
                                         baseImage = ImageOps.shiftLeft(baseImage, shiftOffset, true);
                                     }
                             break;
                            default:
                           throw new IllegalArgumentException("Unexpected effect type");
                                }
                        // The styled base image is cached under this shift offset, so later
                        // alignment colors reuse it.
                        result.put(-16777216, baseImage, false);
                       }
               // The alignment is applied last, and its result is cached by color key.
               result.put(colorKey, ImageOps.applyAlignment(baseImage, asymmetry), false);
                }
               return result.get(colorKey);
        }

    /**
     * Sizes up to 26 inclusive, compared with MathUtil.lessOrEqual, map to 26 and all larger ones
     * to 70; for example, 26.0 gives 26 and 26.5 gives 70.
     */
    public static int sizeFor(float size) {
        if (MathUtil.lessOrEqual(size, 26.0f)) {
            return 26;
        }
        return 70;
    }
}
