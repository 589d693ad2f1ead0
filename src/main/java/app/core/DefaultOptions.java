package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The default encoding for written XML: UTF-8, with or without a byte order mark.
 */
public class DefaultOptions extends Encoding {

    public DefaultOptions(boolean emitPreamble) {
        super(new CodePageInfo(65001, "utf-8", "utf-8", "utf-8", "utf-8", 1200, "UTF-8"),
                StandardCharsets.UTF_8, emitPreamble);
    }
}
