package app.core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * The single-byte code to Unicode table that SampleSource reads simple font widths through: the
 * Windows code page 1252 (WinAnsi) characters. Codes the code page leaves undefined are not mapped.
 */
public final class TableHolder {
    /** Byte code (0 to 255) to code point; lookup gives Integer.MIN_VALUE for unmapped codes. */
    public static final IndexTable<Integer> table = build();

    private TableHolder() {
    }

    private static IndexTable<Integer> build() {
        IndexTable<Integer> map = new IndexTable<>(256);
        CharsetDecoder decoder = Charset.forName("windows-1252").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        for (int code = 0; code < 256; code++) {
            try {
                CharBuffer chars = decoder.decode(ByteBuffer.wrap(new byte[] {(byte) code}));
                map.put(code, (int) chars.get(0));
            } catch (java.nio.charset.CharacterCodingException e) {
                // undefined in the code page: left unmapped
            }
        }
        return map;
    }
}
