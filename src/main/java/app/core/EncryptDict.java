/*
 * A PDF object subclass that only passes 0 to its superclass constructor.
 */
package app.core;

public final class EncryptDict extends PdfObject {
   protected EncryptDict() {
      super(0);
   }
}
