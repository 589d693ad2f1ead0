/*
 * Abstract base for streams layered over another InputStream, holding that stream and a mutable
 * limit for subclasses to use.
 */
package app.core;

import java.io.InputStream;

public abstract class BoundedInputStream extends InputStream {
   public final InputStream wrapped;
   public int limit;

   public final void closeWrapped() {
      // Only an IndefiniteInputStream is acted on: it is set to stop at its terminator and then
      // checks for the end; any other wrapped stream is left untouched.
      if (this.wrapped instanceof IndefiniteInputStream) {
         IndefiniteInputStream stream = (IndefiniteInputStream)this.wrapped;
         stream.stopAtTerminator = true;
         stream.checkForEof();
      }

   }

   public BoundedInputStream(InputStream wrapped, int limit) {
      this.wrapped = wrapped;
      this.limit = limit;
   }

   public int getLimit() {
      return this.limit;
   }
}
