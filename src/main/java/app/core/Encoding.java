package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding: a code page description and the Java charset that converts its text.
 */
public class Encoding {
    public final CodePageInfo info;
    public final Charset charset;
    /** Whether writers start the text with the byte order mark from getPreamble. */
    public final boolean emitPreamble;

    private static Encoding instance;
    /** The known code pages by number, built on first use from CodePages. */
    private static java.util.Map<Integer, Encoding> encodings;

    /** No bytes, shared by encoders that emit nothing. */
    public static final byte[] emptyBytes = new byte[0];

    public Encoding(CodePageInfo info, Charset charset, boolean emitPreamble) {
        this.info = info;
        this.charset = charset;
        this.emitPreamble = emitPreamble;
    }

    /** Prepares the shared instance; calling it again does nothing. */
    public static synchronized void init() {
        if (instance == null) {
            instance = new Encoding(new CodePageInfo(65001, "utf-8", "utf-8", "utf-8", "utf-8", 1200, "UTF-8"),
                    StandardCharsets.UTF_8, false);
        }
    }

    /** Builds the shared instance and the code page table; calling it again does nothing. */
    public static synchronized void initialize() {
        init();
        if (encodings == null) {
            encodings = new CodePages().getEncodings();
        }
    }

    /**
     * The encoding of a Windows code page number, such as 1252; null for an unknown number.
     */
    public static Encoding getEncoding(int codePage) {
        initialize();
        return encodings.get(codePage);
    }

    /** The shared UTF-8 encoding, without preamble. */
    public static Encoding getInstance() {
        init();
        return instance;
    }

    /** The byte order mark, or no bytes when none is written. */
    public byte[] getPreamble() {
        if (!emitPreamble) {
            return new byte[0];
        }
        return "\uFEFF".getBytes(charset);
    }

    public byte[] getBytes(String text) {
        return text.getBytes(charset);
    }

    public byte[] toBytes(String text) {
        return getBytes(text);
    }

    public String fromBytes(byte[] bytes) {
        return new String(bytes, charset);
    }

    /** Decodes count bytes from offset into characters. */
    public char[] decode(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, charset).toCharArray();
    }

    public String getString(byte[] bytes) {
        return fromBytes(bytes);
    }
}
