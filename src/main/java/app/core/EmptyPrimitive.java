/*
 * Single shared ASN.1 primitive with no content: it reports tag 2, is never constructed, and hands
 * the writer the number 5 with a zero-length array.
 */
package app.core;

import java.io.IOException;

public final class EmptyPrimitive extends Asn1Primitive {
   public static final byte[] EMPTY_CONTENT;
   public static final EmptyPrimitive EMPTY;

   @Override
   public final int getTag() {
      return 2;
   }

   @Override
   public final boolean isConstructed() {
      return false;
   }

   @Override
   public final void encodeTo(Asn1Writer writer) throws IOException {
      writer.writeEncoded(5, EMPTY_CONTENT);
   }

   static {
      EMPTY_CONTENT = new byte[0];
      EMPTY = new EmptyPrimitive();
   }
}
