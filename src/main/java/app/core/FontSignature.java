package app.core;

import java.util.Arrays;
import java.util.Objects;

/**
 * What a document says about a font it names (PANOSE bytes, kind, family, charset, script), used
 * to pick a replacement and as a cache key.
 */
public final class FontSignature {
    public Header header;
    public int kind;
    public int family;
    public Charset charset;
    public int script;

    /** The signature's leading bytes. */
    public static final class Header {
        public byte[] data;

        public Header(byte[] data) {
            this.data = data;
        }
    }

    /** A font charset by its code. */
    public static final class Charset {
        public int code;

        public Charset(int code) {
            this.code = code;
        }
    }

    public FontSignature(byte[] header, int kind, int family, int charset, int script) {
        this.header = new Header(header);
        this.kind = kind;
        this.family = family;
        this.charset = new Charset(charset);
        this.script = script;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontSignature)) {
            return false;
        }
        FontSignature s = (FontSignature) o;
        return Arrays.equals(header.data, s.header.data) && kind == s.kind && family == s.family
                && charset.code == s.charset.code && script == s.script;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(header.data), kind, family, charset.code, script);
    }
}
