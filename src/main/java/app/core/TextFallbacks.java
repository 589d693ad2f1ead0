package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The font used when no font source holds any font: the first system font found.
 */
public final class TextFallbacks {
    private TextFallbacks() {
    }

    /** System fonts tried in order: Android's, then common desktop ones. */
    public static final String[] SYSTEM_FONTS = {
        "/system/fonts/Roboto-Regular.ttf",
        "/system/fonts/DroidSans.ttf",
        "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf",
        "C:\\Windows\\Fonts\\arial.ttf",
    };

    /**
     * The char plain text shows for c: a non-breaking hyphen (0x1E) as a hyphen and a
     * non-breaking space as a space; any other char as it is.
     */
    public static char normalizeChar(char c) {
        switch (c) {
            case '\u001E':
                return '-';
            case '\u00A0':
                return ' ';
            default:
                return c;
        }
    }

    /** The first face of the first system font that can be read, or null when there is none. */
    public static FontInfo defaultFont() {
        for (String path : SYSTEM_FONTS) {
            File file = new File(path);
            if (!file.isFile()) {
                continue;
            }
            FontSource source = new FontSource() {
                @Override
                public ByteSource open() {
                    try {
                        return new BufferedByteSource(Files.readAllBytes(file.toPath()), false);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
            ArrayList<FontInfo> faces = new ArrayList<>();
            new TrueTypeSubsetter().collectFonts(faces, source, 0);
            if (!faces.isEmpty()) {
                return faces.get(0);
            }
        }
        return null;
    }
}
