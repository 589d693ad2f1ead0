package com.itextpdf.barcodes;

/**
 * Outlined helper: cuts {@code count} chars off the end of a string, keeping it from {@code from}.
 */
public class TrimEnd {

    public static String a(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }
}
