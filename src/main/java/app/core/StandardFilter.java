/*
 * Copies or Flate-compresses a whole byte stream and writes the matching /Filter entry. encode
 * reads all of input from its start into memory, then writes the stored or deflated bytes.
 * writeParameters names a filter only for kind 1.
 */
package app.core;

import java.util.zip.Deflater;

/**
 * The stream filters PDF writing uses: kind 0 stores the data as it is, kind 1 compresses it
 * with Flate (zlib).
 */
public final class StandardFilter implements StreamFilter {
    public final int kind;

    public StandardFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(ByteSource input, ByteSource output, Object parameters) {
        input.seek(0L);
        byte[] data = new byte[(int) input.length()];
        int read = 0;
        // A read may return fewer bytes than asked for, so this loops. A stream that ends early is
        // written only up to what was read.
        while (read < data.length) {
            int n = input.read(data, read, data.length - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        if (kind != 1) {
            output.write(data, 0, read);
            return;
        }
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data, 0, read);
            deflater.finish();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                output.write(buffer, 0, n);
            }
        } finally {
            deflater.end();
        }
    }

    @Override
    public void writeParameters(ShaderState writer) {
        if (kind == 1) {
            writer.writeEntry("/Filter", "/FlateDecode");
        }
    }
}
