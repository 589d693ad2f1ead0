package app.core;

/**
 * The type code is 8 and there is no wrapped value.
 */
public final class PdfPage extends TypedWrapper {
   public boolean autoFit = true;
   public PdfDocument owner = null;
   public PageContents contents;
   public ResourceDict resources;
   /**
    * The font used when none is set.
    */
   public String fontName = "Arial";

   /**
    * The contents share the owning document, and each page gets its own new resource dictionary.
    */
   public PdfPage(PdfDocument document) {
      super(8, null);
      this.owner = document;
      this.contents = new PageContents(document);
      this.resources = new ResourceDict();
   }

   /** Where text drawn on the page is written: the page contents. */
   public PageContents textWriter() {
      return this.contents;
   }
}
