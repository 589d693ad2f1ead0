package app.core;

/**
 * The last resolver tried: it names the first installed font face, whatever the signature.
 */
public final class FallbackNameResolver implements ShapeContent {

    @Override
    public String resolveName(FontSignature signature, Iterable<FontEntry> faces) {
        for (FontEntry face : faces) {
            if (face.name != null) {
                return face.name;
            }
        }
        return null;
    }
}
