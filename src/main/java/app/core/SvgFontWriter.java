/*
 * Extends the SVG writer with shared definitions. Rendering code asks for ids through paintRef,
 * imageRef, glyphId and clipRef, which register paints, images, fonts and clip paths, and
 * writeDocument later emits all of them inside one defs element. writeDocument must therefore run
 * after rendering has requested every resource. Text handling follows the painter's textMode: mode
 * 0 writes SVG font elements, mode 2 hands each font usage to FontWriter.writeText, and other
 * modes skip fonts. When a FontTable is supplied, naming and glyph registration go to it instead.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class SvgFontWriter extends SvgWriter {
   public PaintResources paintResources;
   /**
    * Caches images by their data and options, so repeated requests share one image definition.
    */
   public ShaderState images = new ShaderState(15);
   public ParagraphPainter painter;
   public FontTable fontTable;
   public ResourceMap<RateState> fonts;
   /**
    * Holds the clip paths registered by clipRef, which writeDocument writes as clipPath elements.
    */
   public ResourceMap<PathIterable> clipPaths;

   @Override
   public final app.document.RenderContext createContext() {
      return new SvgRenderContext(settings.options, warnings, 0);
   }

   /**
    * With a FontTable the table assigns names; otherwise the inherited name generator does.
    */
   @Override
   public final String nameOf(int index) {
      FontTable fontTable = this.fontTable;
      if (fontTable != null) {
         return fontTable.nameOf(index);
      }
      return names.nextName(index);
   }

   /**
    * Without a FontTable, glyphs are recorded only in text modes 0 and 2, the only modes for which
    * writeDocument emits fonts.
    */
   @Override
   public final void addGlyph(String name, RateState font, boolean flag) {
      FontTable fontTable = this.fontTable;
      if (fontTable != null) {
         fontTable.addGlyph(name, font, flag);
         return;
      }

      int mode = this.painter.textMode;
      if (mode == 0 || mode == 2) {
         super.addGlyph(name, font, flag);
      }
   }

   @Override
   public final void writeDocument() {
      // All definitions go inside this single defs element, which the final endElement closes.
      this.writer.startElement("defs");
      int mode = this.painter.textMode;
      if (mode == 0 || mode == 2) {
         FontWriter fontWriter = new FontWriter(this);
         for (FontUsage usage : this.getFonts()) {
            // Reads textMode again for each usage: mode 2 writes the usage's text with the true
            // flag, and mode 0 writes a full font element.
            int currentMode = this.painter.textMode;
            if (currentMode != 0) {
               if (currentMode == 2) {
                  fontWriter.writeText(usage, true);
               }
            } else {
               RateState font = usage.font;
               String id = ((SvgWriter) fontWriter.owner).glyphId(font);
               // Builds font > font-face > font-face-src > font-face-name; the three endElement
               // calls below close name, src and face, and the glyphs are then written inside font
               // before it closes.
               fontWriter.writer.startElement("font");
               fontWriter.writer.writeAttribute("id", id);
               fontWriter.writer.writeAttribute("horiz-adv-x", Integer.toString(FontWriter.scale(font.advanceWidth, font)));
               fontWriter.writer.startElement("font-face");
               fontWriter.writer.writeAttribute("font-family", font.familyName);
               fontWriter.writer.writeAttribute("font-weight", ByteUtil.fontWeight(font.flags));
               fontWriter.writer.writeAttribute("font-style", ByteUtil.fontStyle(font.flags));
               // Writes units-per-em as a constant, while each metric goes through
               // FontWriter.scale with the font.
               fontWriter.writer.writeAttribute("units-per-em", "20480");
               fontWriter.writer.writeAttribute("cap-height", Integer.toString(FontWriter.scale(font.capHeight, font)));
               IndentingXmlWriter faceWriter = fontWriter.writer;
               VerticalMetrics metrics = font.metrics;
               faceWriter.writeAttribute("x-height", Integer.toString(FontWriter.scale(metrics.ascent + metrics.descent, font)));
               fontWriter.writer.writeAttribute("ascent", Integer.toString(FontWriter.scale(font.metrics.ascent, font)));
               fontWriter.writer.writeAttribute("descent", Integer.toString(FontWriter.scale(font.metrics.descent, font)));
               fontWriter.writer.startElement("font-face-src");
               fontWriter.writer.startElement("font-face-name");
               fontWriter.writer.writeAttribute("name", font.fullName);
               fontWriter.writer.endElement(false);
               fontWriter.writer.endElement(false);
               fontWriter.writer.endElement(false);
               fontWriter.writeText(usage, false);
               fontWriter.writer.endElement(false);
            }
         }
      }

      // paintResources is created lazily both here and in paintRef, so the two share one instance.
      if (this.paintResources == null) {
         this.paintResources = new PaintResources(this, this.writer);
      }

      PaintResources resources = this.paintResources;
      Iterator<Map.Entry<String, Paint>> gradients = resources.gradients.iterator();
      while (gradients.hasNext()) {
         Map.Entry<String, Paint> entry = gradients.next();
         Paint value = entry.getValue();
         String key = entry.getKey();
         LinearGradient gradient = (LinearGradient) value;
         // Gradients run horizontally across the bounds: y2 repeats y1, and x2 is the right edge.
         resources.writer.startElement("linearGradient");
         resources.writer.writeAttribute("id", key);
         resources.writer.writeAttribute("gradientUnits", "userSpaceOnUse");
         resources.writer.writeAttribute("spreadMethod", "repeat");
         resources.writer.writeAttribute("x1", ByteUtil.formatNumber(gradient.bounds.x, true));
         resources.writer.writeAttribute("y1", ByteUtil.formatNumber(gradient.bounds.y, true));
         resources.writer.writeAttribute("x2", ByteUtil.formatNumber(gradient.bounds.getRight(), true));
         resources.writer.writeAttribute("y2", ByteUtil.formatNumber(gradient.bounds.y, true));
         if (gradient.getTransform() != null && !gradient.getTransform().isIdentity()) {
            resources.writer.writeAttribute("gradientTransform", ByteUtil.formatMatrix(gradient.getTransform()));
         }

         // Without explicit stops, the start and end colours become stops at 0 and 1.
         GradientStop[] stops = gradient.stops;
         if (stops == null) {
            resources.writeStop(gradient.startColor, 0.0F);
            resources.writeStop(gradient.endColor, 1.0F);
         } else {
            for (GradientStop stop : stops) {
               resources.writeStop(stop.color, stop.offset);
            }
         }

         resources.writer.endElement(false);
      }

      Iterator<Map.Entry<String, Paint>> hatches = resources.hatches.iterator();
      while (hatches.hasNext()) {
         Map.Entry<String, Paint> entry = hatches.next();
         Paint value = entry.getValue();
         String key = entry.getKey();
         // Hatches are rendered to image bytes and written as image patterns with no format name.
         resources.writeImagePattern(HatchRenderer.render((HatchPaint) value), null, key);
      }

      Iterator<Map.Entry<String, Paint>> imageFills = resources.imageFills.iterator();
      while (imageFills.hasNext()) {
         Map.Entry<String, Paint> entry = imageFills.next();
         Paint value = entry.getValue();
         String key = entry.getKey();
         ImageFill fill;
         // Kind 4 fills are textures that are converted to an image fill first; paintRef files
         // kinds 2 and 4 in the same map.
         if (value.kind == 4) {
            fill = TextureConverter.toImageFill((TextureFill) value);
         } else {
            fill = (ImageFill) value;
         }

         byte[] data;
         // If encoding fails, a placeholder image is written and a warning is reported, so one bad
         // image does not stop the document; the source is closed in finally either way.
         try {
            ImageSource imageSource = new ImageSource(fill);
            try {
               data = ((SvgWriter) resources.owner).getImageEncoder().encode(imageSource);
            } finally {
               imageSource.close();
            }
         } catch (Exception e) {
            data = ImageDefaults.placeholder();
            SvgWriter owner = (SvgWriter) resources.owner;
            app.document.WarningSink.report(2, owner.origin, "Image can not be processed. Possibly unsupported image format.", owner.warnings);
         }

         resources.writeImagePattern(data, fill.getImage().getFormatName(), key);
      }

      if (this.images.size() > 0) {
         for (int i = 0; i < this.images.size(); i++) {
            ImageEntry image = (ImageEntry) this.images.get(i);
            String href;
            // Unless embedding is on, the image is saved as a separate resource named id.extension
            // and referenced by the returned href; otherwise it is inlined as a base64 data URI.
            if (!((SvgWriter) image.owner).settings.embedImages) {
               String fileName = StringUtils.format("{0}.{1}", image.id, ImageFormats.extension(image.format));
               href = ((SvgWriter) image.owner).saveResource(fileName, image.data, false);
            } else {
               href = StringUtils.format("data:{0};base64,{1}", ImageFormats.mimeType(image.format), PrintUtils.encodeBase64(image.data));
            }

            image.writer().startElement("image");
            image.writer().writeAttribute("id", image.id);
            image.writer().writeAttribute("xlink:href", href);
            IndentingXmlWriter imageWriter = image.writer();
            int width = image.size.width;
            ThreadLocal<FormatProvider> formats = DateFormatter.formatProvider;
            imageWriter.writeAttribute("width", Integer.toString(width));
            image.writer().writeAttribute("height", Integer.toString(image.size.height));
            image.writer().endElement(false);
         }
      }

      ResourceMap<PathIterable> clipPaths = this.clipPaths;
      // Each clip path gets its own clipPath element with the registered id and is filled with the
      // even-odd rule.
      if (clipPaths.table.count > 0) {
         PathDataWriter pathWriter = new PathDataWriter((byte) 0);
         Iterator<Map.Entry<String, PathIterable>> iterator = clipPaths.iterator();
         while (iterator.hasNext()) {
            Map.Entry<String, PathIterable> entry = iterator.next();
            String key = entry.getKey();
            PathIterable path = entry.getValue();
            this.writer.startElement("clipPath");
            this.writer.writeAttribute("id", key);
            this.writer.startElement("path");
            this.writer.writeAttribute("d", pathWriter.toPathData(path));
            this.writer.writeAttribute("clip-rule", "evenodd");
            this.writer.endElement(false);
            this.writer.endElement(false);
         }
      }

      this.writer.endElement(false);
   }

   @Override
   public final String imageRef(byte[] data, ImageOptions options) {
      ShaderState images = this.images;
      ImageEntry entry = (ImageEntry) ((TableDirectory) images.table).get(images.keyOf(data, options));
      if (entry == null) {
         byte[] converted = this.getImageEncoder().convert(data, options);
         entry = new ImageEntry(this.nameOf(0), converted, this);
         ShaderState current = this.images;
         ((TableDirectory) current.table).put(current.keyOf(data, options), entry);
      }

      return entry.id;
   }

   /**
    * Maps paint kinds to SVG paint values. Kind 0 gives the solid colour directly; kinds 1
    * (hatch), 2 and 4 (image fill) and 3 (gradient) give url(#id) references into paintResources;
    * null or unknown kinds give none. Registering a paint here is what makes writeDocument emit
    * its definition.
    */
   public final String paintRef(Paint paint) {
      if (this.paintResources == null) {
         this.paintResources = new PaintResources(this, this.writer);
      }

      PaintResources resources = this.paintResources;
      if (paint == null) {
         return "none";
      } else {
         ResourceMap<Paint> map;
         switch (paint.kind) {
         case 0:
            return ByteUtil.formatColor(((SolidPaint) paint).color);
         case 1:
            map = resources.hatches;
            break;
         case 2:
         case 4:
            map = resources.imageFills;
            break;
         case 3:
            map = resources.gradients;
            break;
         default:
            return "none";
         }

         return StringUtils.format("url(#{0})", map.idOf(paint));
      }
   }

   /**
    * painter must not be null, since writeDocument always reads its textMode; fontTable may be
    * null.
    */
   public SvgFontWriter(IndentingXmlWriter writer, ParagraphPainter painter, FontTable fontTable) {
      super(writer, painter, 7);
      this.painter = painter;
      this.fontTable = fontTable;
      this.fonts = new ResourceMap<>(this, 1);
      this.clipPaths = new ResourceMap<>(this, 4);
   }

   @Override
   public final String glyphId(RateState font) {
      return this.fonts.idOf(font);
   }

   /**
    * Paths that fail Validator.isValid get null instead of an id, and valid ones are registered
    * for writeDocument.
    */
   public final String clipRef(PathIterable path) {
      if (!Validator.isValid(path)) {
         return null;
      }
      return this.clipPaths.idOf(path);
   }
}
