package app.core;

import java.nio.charset.Charset;

/**
 * A code page of the Chinese GB family (936, 10008, 54936). Its text is converted with GB18030,
 * which every runtime supports and which covers GB2312 and GBK.
 */
public final class GbCodePage extends CodePage {
    private static final Charset GB18030 = Charset.forName("GB18030");

    public GbCodePage(CodePageInfo info) {
        super(info);
    }

    @Override
    public byte[] getBytes(String text) {
        return text.getBytes(GB18030);
    }

    @Override
    public String fromBytes(byte[] bytes) {
        return new String(bytes, GB18030);
    }
}
