package app.document;

import java.util.Locale;

/**
 * Reads the media type of a MIME part from the Content-Type header among the part's headers.
 */
public final class MediaTypeParser {
    private MediaTypeParser() {
    }

    /**
     * The media type of the part whose headers start at offset, looking no further than length
     * chars and stopping at the empty line that ends the headers. A part without a Content-Type
     * header is text/plain when defaultText is set, else of kind NONE.
     */
    public static MediaType parse(String source, int offset, int length, boolean defaultText) {
        int limit = Math.min(source.length(), offset + length);
        String header = null;
        int position = offset;
        while (position < limit) {
            int end = lineEnd(source, position, limit);
            String line = source.substring(position, end);
            position = skipLineBreak(source, end, limit);
            if (line.isEmpty()) {
                break;
            }
            // Folded lines (starting with a space or tab) continue the header above.
            while (position < limit && (source.charAt(position) == ' ' || source.charAt(position) == '\t')) {
                end = lineEnd(source, position, limit);
                line += source.substring(position, end);
                position = skipLineBreak(source, end, limit);
            }
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
                header = line.substring(colon + 1);
                break;
            }
        }
        if (header == null) {
            return defaultText ? new MediaType("text", "plain", null) : new MediaType("", "", null);
        }
        // Splits at semicolons outside quoted values, so a quoted boundary may hold one.
        String[] items = header.split(";(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        String fullType = items[0].trim().toLowerCase(Locale.ROOT);
        int slash = fullType.indexOf('/');
        String type = slash < 0 ? fullType : fullType.substring(0, slash).trim();
        String subtype = slash < 0 ? "" : fullType.substring(slash + 1).trim();
        String boundary = null;
        for (int i = 1; i < items.length; i++) {
            int equals = items[i].indexOf('=');
            if (equals > 0 && items[i].substring(0, equals).trim().equalsIgnoreCase("boundary")) {
                String value = items[i].substring(equals + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                boundary = value;
            }
        }
        return new MediaType(type, subtype, boundary);
    }

    private static int lineEnd(String source, int position, int limit) {
        while (position < limit && source.charAt(position) != '\r' && source.charAt(position) != '\n') {
            position++;
        }
        return position;
    }

    private static int skipLineBreak(String source, int position, int limit) {
        if (position < limit && source.charAt(position) == '\r') {
            position++;
        }
        if (position < limit && source.charAt(position) == '\n') {
            position++;
        }
        return position;
    }
}
