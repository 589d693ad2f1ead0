/*
 * A factory that can also open a ContentWriter over an output stream.
 */
package app.core;

import java.io.OutputStream;

public interface StreamWriterFactory<T extends Content> extends BaseFactory<T> {
   ContentWriter open(OutputStream out);
}
