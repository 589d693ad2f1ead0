/*
 * Turns a byte stream into a character reader by peeking at up to the first 1024 bytes: a UTF-8 or
 * UTF-16 byte order mark picks the charset and is skipped, otherwise the first supported encoding
 * attribute found decides, and UTF-8 is used in every other case.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An XML document read from a byte stream; the encoding comes from the byte order mark or the
 * XML declaration, UTF-8 otherwise.
 */
public class StreamDocumentSource extends DocumentSource {
    /**
     * Matches the first encoding attribute anywhere in the peeked bytes, quoted with either quote
     * mark.
     */
    private static final Pattern ENCODING = Pattern.compile("encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']");

    public final String publicId;
    public final SourceLocation location;
    public final InputStream in;

    public StreamDocumentSource(String publicId, SourceLocation location, InputStream in) {
        this.publicId = publicId;
        this.location = location;
        this.in = in;
    }

    @Override
    public Reader openReader(ParseOptions options, boolean bufferedRequired, int flags) {
        try {
            BufferedInputStream stream = new BufferedInputStream(in);
            // The mark lets reset rewind to the start after peeking, so the reader still sees
            // every byte but the skipped mark.
            stream.mark(1024);
            byte[] head = new byte[1024];
            // n is -1 for an empty stream, so no branch below matches and UTF-8 is kept.
            int n = stream.read(head);
            stream.reset();
            Charset charset = StandardCharsets.UTF_8;
            int skip = 0;
            if (n >= 3 && (head[0] & 0xff) == 0xef && (head[1] & 0xff) == 0xbb && (head[2] & 0xff) == 0xbf) {
                skip = 3;
            } else if (n >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) {
                charset = StandardCharsets.UTF_16BE;
                skip = 2;
            } else if (n >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) {
                charset = StandardCharsets.UTF_16LE;
                skip = 2;
            } else if (n > 0) {
                // ISO-8859-1 maps each byte to one character, so the pattern can search the raw
                // bytes.
                Matcher m = ENCODING.matcher(new String(head, 0, n, StandardCharsets.ISO_8859_1));
                if (m.find() && Charset.isSupported(m.group(1))) {
                    charset = Charset.forName(m.group(1));
                }
            }
            // Drops the byte order mark so it never reaches the reader as a character.
            if (skip > 0) {
                stream.skip(skip);
            }
            return new InputStreamReader(stream, charset);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
