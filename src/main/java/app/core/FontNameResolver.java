/*
 * Picks a well-known face name from a font signature when FontMatcher.match finds no installed
 * face by name. Only headers whose first byte is 0 or 1 are handled. A header with any nonzero
 * byte maps to Courier New. An all-zero header is named from the signature's kind, charset, family
 * and script, and the result is null where no rule applies.
 */
package app.core;

/**
 * 字体名称解析器
 *
 */
public final class FontNameResolver implements ShapeContent {
    /**
     * 根据字体签名解析字体名称
     *
     * @param signature       字体签名
     * @param arrayList 字库
     * @return 字体名称
     */
    @Override
    public String resolveName(FontSignature signature, Iterable<FontEntry> arrayList) {
        byte[] bytes = signature.header.data;
        boolean knownMarker = true;
        if (!(bytes[0] == 0 || bytes[0] == 1)) {
            knownMarker = false;
        }
        if (knownMarker) {
            // The scan starts at index 0, so a header whose first byte is 1 is never all zero and
            // always maps to Courier New.
            int length = bytes.length;
            int index = 0;
            boolean allZero = false;
            while (true) {
                if (index >= length) {
                    allZero = true;
                    break;
                } else if (bytes[index] != 0) {
                    break;
                } else {
                    index++;
                }
            }
            if (allZero) {
                // Kind 2 is decided by family alone, before the charset is read: family 1 gives
                // Symbol and any other family gives Wingdings.
                int kind = signature.kind;
                if (kind == 2) {
                    if (signature.family == 1) {
                        return "Symbol";
                    }
                    return "Wingdings";
                }
                int charset = signature.charset.code;
                if (charset == Integer.MIN_VALUE) {
                    return "Symbol";
                }
                // Charset 1 maps families 1 and 3 to Times New Roman and Courier New, and families
                // 0, 2, 4 and 5 to Arial; any other family returns null so that the next resolver
                // in match is tried.
                if (charset == 1) {
                    int family = signature.family;
                    if (family == 1) {
                        return "Times New Roman";
                    }
                    if (family == 3) {
                        return "Courier New";
                    }
                    if (family == 0 || family == 2 || family == 4 || family == 5) {
                        return "Arial";
                    }
                    return null;
                }
                // For other charsets, families 0 and 1 give MS Mincho with script 1 and Times New
                // Roman otherwise, while families 2 and 3 give MS Gothic with script 1 and Arial
                // otherwise.
                int family = signature.family;
                if (family != 0 && family != 1) {
                    if (family == 2 || family == 3) {
                        if (signature.script == 1) {
                            return "MS Gothic";
                        }
                        return "Arial";
                    }
                    if (family == 4) {
                        return "Bradley Hand ITC";
                    }
                    if (family == 5) {
                        return "Gabriola";
                    }
                    return null;
                } else if (signature.script == 1) {
                    return "MS Mincho";
                } else {
                    return "Times New Roman";
                }
            } else {
                return "Courier New";
            }
        } else {
            return null;
        }
    }
}
