/*
 * Reads input streams in bulk: readAll drains a stream to its end into one byte array, and
 * readFully fills a buffer range, stopping early only at end of stream.
 */
package app.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] temp = new byte[4096];
        int cnt = 0;
        // Loops until read returns -1 at end of stream; a zero-byte read just goes round again.
        while((cnt = inputStream.read(temp, 0, 4096)) >= 0) {
            outputStream.write(temp, 0, cnt);
        }
        return outputStream.toByteArray();
    }

    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while(total < length) {
            int cnt = in.read(buffer, offset + total, length - total);
            // End of stream stops the loop, so the total can fall short of length; e.g. asking for
            // 10 with 6 bytes left returns 6.
            if(cnt < 0) {
                break;
            } else {
                total += cnt;
            }
        }
        return total;
    }

}
