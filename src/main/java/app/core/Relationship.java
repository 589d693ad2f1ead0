package app.core;

/**
 * One relationship of a package part: its id, type URI, target and whether the target lies
 * outside the package.
 */
public final class Relationship {
    public final String id;
    public final String type;
    public final String target;
    public final boolean external;

    public Relationship(String id, String type, String target, boolean external) {
        this.id = id;
        this.type = type;
        this.target = target;
        this.external = external;
    }
}
