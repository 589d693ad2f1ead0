package app.core;

import app.util.Holder;
import java.util.Iterator;

/**
 * The parts of an OPC package with the package's own relationships, and the part name arithmetic
 * between a part and the targets of its relationships.
 */
public class PartPaths implements Iterable<PackagePart> {
    public final NameIndex index = new NameIndex();
    /** The relationships of the package itself (_rels/.rels). */
    public final Relationships relationships = new Relationships();

    /** The part with the absolute name, or null. */
    public PackagePart getPart(String name) {
        return index.entries.get(name);
    }

    /**
     * The part a relationship of the type points at, from source or, when source is null, from
     * the package; null when there is none.
     */
    public PackagePart findPart(PackagePart source, String relationshipType) {
        Relationships from = source != null ? source.relationships : relationships;
        Relationship relationship = from.findByType(relationshipType);
        if (relationship == null || relationship.external) {
            return null;
        }
        return getPart(resolve(source != null ? source.name : "/", relationship.target));
    }

    /**
     * Creates the part name (relative to source's folder unless it starts with '/'), adds it and a
     * relationship of the type to it from source (from the package when source is null). The id
     * of the new relationship goes into relationshipId when one is given.
     */
    public PackagePart addPart(PackagePart source, String name, String contentType, String relationshipType,
            Holder<String> relationshipId) {
        String sourceName = source != null ? source.name : "/";
        PackagePart part = new PackagePart(resolve(sourceName, name), contentType);
        index.entries.put(part.name, part);
        if (relationshipType != null) {
            Relationships from = source != null ? source.relationships : relationships;
            String id = from.addRelationship(relationshipType, relativize(sourceName, part.name), false);
            if (relationshipId != null) {
                relationshipId.value = id;
            }
        }
        return part;
    }

    /**
     * Adds a part that belongs to parent (its name resolved against parent's), with a relationship
     * of the type from parent unless parent already has one to it; returns the new part.
     */
    public PackagePart addChildPart(PackagePart parent, String name, String contentType, String relationshipType) {
        PackagePart part = new PackagePart(resolve(parent.name, name), contentType);
        index.entries.put(part.name, part);
        String target = relativize(parent.name, part.name);
        for (Relationship relationship : parent.relationships) {
            if (!relationship.external && resolve(parent.name, relationship.target).equals(part.name)) {
                return part;
            }
        }
        parent.relationships.addRelationship(relationshipType, target, false);
        return part;
    }

    @Override
    public Iterator<PackagePart> iterator() {
        return index.entries.values().iterator();
    }

    /** The folder of a part name, with its trailing '/'. */
    public static String folderOf(String partName) {
        int slash = partName.lastIndexOf('/');
        return slash < 0 ? "/" : partName.substring(0, slash + 1);
    }

    /** The absolute part name of target as seen from the part source ("." and ".." resolved). */
    public static String resolve(String source, String target) {
        String path = target.startsWith("/") ? target : folderOf(source) + target;
        java.util.ArrayList<String> segments = new java.util.ArrayList<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                if (!segments.isEmpty()) {
                    segments.remove(segments.size() - 1);
                }
                continue;
            }
            segments.add(segment);
        }
        return "/" + String.join("/", segments);
    }

    /** The target of a relationship from the part source to the part target, relative to source's folder. */
    public static String relativize(String source, String target) {
        String[] from = folderOf(source).split("/");
        String[] to = target.split("/");
        int common = 0;
        // The last segment of to is the file name; only folders are shared.
        while (common < from.length && common < to.length - 1 && from[common].equals(to[common])) {
            common++;
        }
        StringBuilder result = new StringBuilder();
        for (int i = common; i < from.length; i++) {
            if (!from[i].isEmpty()) {
                result.append("../");
            }
        }
        for (int i = common; i < to.length; i++) {
            if (i > common) {
                result.append('/');
            }
            result.append(to[i]);
        }
        return result.toString();
    }
}
