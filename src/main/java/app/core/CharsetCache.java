package app.core;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches charsets by name and hands out new decoders for them.
 */
public final class CharsetCache {
    private static final ConcurrentHashMap<String, Charset> CHARSETS = new ConcurrentHashMap<>();

    private CharsetCache() {
    }

    /** A new decoder for the named charset. */
    public static CharsetDecoder newDecoder(String name) {
        Charset charset = CHARSETS.get(name);
        if (charset == null) {
            charset = Charset.forName(name);
            CHARSETS.put(name, charset);
        }
        return charset.newDecoder();
    }
}
