/*
 * Holds five untyped slots whose contents depend on the constructor: a document trailer, a font
 * setup built from a FontFile, or a page drawing setup. Each method expects the slot types that
 * one constructor stores: writeTrailer the document trailer, applyTransform the font setup, and
 * drawText the page setup.
 */
package app.core;

public final class PdfTrailer {
   public Object info;
   public Object root;
   public Object encryptDict;
   public Object fileId;
   public Object sizeRef;

   /**
    * The encrypt argument is stored in encryptDict and may be null.
    */
   public PdfTrailer(DocInfo docInfo, Catalog catalog, EncryptDict encrypt, FileIdentifier identifier, TypedWrapper sizeSource) {
      this.info = docInfo;
      this.root = catalog;
      this.encryptDict = encrypt;
      this.fileId = identifier;
      this.sizeRef = sizeSource;
   }

   /**
    * Order matters: info and sizeRef are built first because the GlyphPath and TtfReader created
    * next take them; the FontFile itself is kept in encryptDict.
    */
   public PdfTrailer(FontFile fontFile) {
      this.encryptDict = fontFile;
      this.info = new FontProgram(fontFile);
      this.sizeRef = new LayoutNode(FloatRect.fromRect(((HeadTable)fontFile.head).bounds), 0);
      this.root = new GlyphPath(FloatRect.fromRect(((HeadTable)fontFile.head).bounds), (LayoutNode)this.sizeRef, (FontProgram)this.info);
      this.fileId = new TtfReader((LayoutNode)this.sizeRef, (FontProgram)this.info);
   }

   /**
    * encryptDict and sizeRef receive objects built with this trailer, so they hold a reference
    * back to it.
    */
   public PdfTrailer(TypedWrapper target, PdfPage page) {
      this.info = target;
      this.root = page;
      this.encryptDict = new LazyRef(this, 1);
      this.fileId = new IdFactory(page.resources);
      this.sizeRef = new SizeCounter(this);
   }

   public void drawText(int index, String text) {
      ((PdfPage)this.root).textWriter().writeText(index, 13, text);
   }

   public void applyTransform(GradientMapper matrix, int index) {
      GradientMapper combined = matrix.concat(((FontProgram)this.info).matrix());
      ((LayoutNode)this.sizeRef).place(combined, index);
   }

   /**
    * /Size is the entry count of the IntMap in sizeRef's value, /Info and /Encrypt are written
    * only when present, and /ID holds the two identifier byte arrays as hex strings in one array.
    */
   public void writeTrailer(ShaderState out) {
      out.writeEntry("/Size", ((IntMap)((TypedWrapper)this.sizeRef).value).size);
      DocInfo docInfo = (DocInfo)this.info;
      if(docInfo != null) {
         out.writeEntry("/Info", docInfo.getReference());
      }

      out.writeEntry("/Root", ((Catalog)this.root).getReference());
      EncryptDict encrypt = (EncryptDict)this.encryptDict;
      if(encrypt != null) {
         out.writeEntry("/Encrypt", encrypt.getReference());
      }

      out.writeEntry("/ID", StringUtils.format("[<{0}><{1}>]", Hex.toHexString(((FileIdentifier)this.fileId).first), Hex.toHexString(((FileIdentifier)this.fileId).second)));
   }
}
