package app.document;

import app.core.ByteSource;
import app.core.PackagePart;
import app.core.PartPaths;
import java.io.IOException;

/**
 * The base of the writers that save the parts of an OPC package (as a zip or as one flat XML
 * file): the parts written so far and their relationships.
 */
public abstract class PackageWriter {
    public final PartPaths parts = new PartPaths();

    /** The part with the absolute name, or null. */
    public PackagePart findPart(String name) {
        return parts.getPart(name);
    }

    /** Adds a part and a relationship of the type to it from container (from the package when null). */
    public PackagePart addPart(PackagePart container, String name, String contentType, String relationshipType) {
        return parts.addPart(container, name, contentType, relationshipType, null);
    }

    /** Writes the package with all its parts to output at its position. */
    public abstract void save(ByteSource output) throws IOException;

    /** The target of a relationship from the part source to the part target. */
    public static String relativePath(String source, String target) {
        return PartPaths.relativize(source, target);
    }
}
