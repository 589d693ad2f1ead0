// Stand-in for the maker's framework (stark.common.basic), which no registry serves: stream helpers.
package stark.common.basic.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and sockets quietly.
 */
public class IOUtil {

    /**
     * Closes {@code closeable} if it is not null, ignoring a failure to close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with it
        }
    }
}
