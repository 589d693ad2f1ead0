package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding: a code page description and the Java charset that converts its text.
 */
public class Encoding implements Cloneable {
    public final CodePageInfo info;
    public final Charset charset;
    /** Whether writers start the text with the byte order mark from getPreamble. */
    public final boolean emitPreamble;
    /** Whether each character takes two bytes or more (UTF-16 and UTF-32). */
    public final boolean wide;
    /** The decoder of decode, made on first use; reset starts it afresh. */
    private java.nio.charset.CharsetDecoder decoder;
    /**
     * Writes the characters the charset cannot encode in another form (such as XML character
     * references) when text is encoded; null leaves them to the charset's replacement.
     */
    public CharacterEscaper escaper;

    private static Encoding instance;
    /** The known code pages by number, built on first use from CodePages. */
    private static java.util.Map<Integer, Encoding> encodings;

    /** No bytes, shared by encoders that emit nothing. */
    public static final byte[] emptyBytes = new byte[0];

    public Encoding(CodePageInfo info, Charset charset, boolean emitPreamble) {
        this.info = info;
        this.charset = charset;
        this.emitPreamble = emitPreamble;
        this.wide = charset != null && (charset.name().startsWith("UTF-16") || charset.name().startsWith("UTF-32"));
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
     * The encoding of a Windows code page number, such as 1252; null for an unknown number. Code
     * pages the CodePages table lacks (the Unicode forms, the windows-125x pages) come from the
     * Java charset of that number.
     */
    public static Encoding getEncoding(int codePage) {
        initialize();
        Encoding encoding = encodings.get(codePage);
        if (encoding != null) {
            return encoding;
        }
        String name;
        switch (codePage) {
            case 1200: name = "UTF-16LE"; break;
            case 1201: name = "UTF-16BE"; break;
            case 12000: name = "UTF-32LE"; break;
            case 12001: name = "UTF-32BE"; break;
            case 65001: name = "UTF-8"; break;
            default:
                name = Charset.isSupported("windows-" + codePage) ? "windows-" + codePage
                        : Charset.isSupported("cp" + codePage) ? "cp" + codePage : null;
                break;
        }
        if (name == null) {
            return null;
        }
        return new Encoding(new CodePageInfo(codePage, name, name, name, name, codePage, name), Charset.forName(name), false);
    }

    /** UTF-8, the first of the encodings an ePub may use. */
    public static Encoding presetOne() {
        return getInstance();
    }

    /** UTF-16 little-endian, the second of the encodings an ePub may use. */
    public static Encoding presetTwo() {
        return getEncoding(1200);
    }

    /** UTF-16 big-endian, the third of the encodings an ePub may use. */
    public static Encoding presetThree() {
        return getEncoding(1201);
    }

    /** The encoding the strings of named records (RecordBase) are written in: UTF-16LE. */
    public static Encoding getRecordEncoding() {
        return getEncoding(1200);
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
        return (escaper != null ? escaper.escape(text, charset) : text).getBytes(charset);
    }

    /**
     * Encodes the first charCount characters of text into bytes from byteIndex on and returns the
     * number of bytes written.
     */
    public int getBytes(String text, int charCount, byte[] bytes, int byteIndex) {
        byte[] encoded = getBytes(text.substring(0, charCount));
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    /**
     * A copy of this encoding (of the same class and code page) that can be given an escaper of
     * its own; it starts without one.
     */
    public Encoding createEncoding() {
        try {
            Encoding copy = (Encoding) super.clone();
            copy.escaper = null;
            copy.decoder = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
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

    /** Clears what decode carried over, such as half of a character, before new text. */
    public void reset() {
        if (decoder != null) {
            decoder.reset();
        }
    }

    /** The most bytes count characters can take in this encoding. */
    public int byteCount(int count) {
        return (int) Math.ceil(count * (double) charset.newEncoder().maxBytesPerChar());
    }

    /** The most characters count bytes can decode to in this encoding. */
    public int maxCharsFor(int count) {
        return (int) Math.ceil(count * (double) charset.newDecoder().maxCharsPerByte());
    }

    /** The bytes this encoding writes for a character it cannot encode. */
    public byte[] replacement() {
        return charset.newEncoder().replacement();
    }

    /**
     * Decodes bytes from offset, at most count of them, into output from outputOffset until output
     * is full or the bytes run out. Malformed and unmappable bytes become the replacement
     * character. Returns the number of bytes used, so a caller that read more can step back.
     */
    public int decode(byte[] bytes, int offset, int count, char[] output, int outputOffset) {
        if (decoder == null) {
            decoder = charset.newDecoder()
                    .onMalformedInput(java.nio.charset.CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPLACE);
        }
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(bytes, offset, count);
        java.nio.CharBuffer out = java.nio.CharBuffer.wrap(output, outputOffset, output.length - outputOffset);
        decoder.decode(in, out, false);
        return in.position() - offset;
    }

    public String getString(byte[] bytes) {
        return fromBytes(bytes);
    }
}
