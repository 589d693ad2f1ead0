package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The relationships of a package part (or of the package itself), in the order they were added;
 * new ones get the ids rId1, rId2, ... that are not taken yet.
 */
public final class Relationships implements Iterable<Relationship> {
    public final ArrayList<Relationship> items = new ArrayList<>();

    /** Adds a relationship with a new id and returns that id. */
    public String addRelationship(String type, String target, boolean external) {
        int number = items.size() + 1;
        while (find(StringUtils.format("rId{0}", number)) != null) {
            number++;
        }
        String id = StringUtils.format("rId{0}", number);
        items.add(new Relationship(id, type, target, external));
        return id;
    }

    /** Adds a relationship that keeps the id it had in its source package. */
    public void addRelationshipWithId(String id, String type, String target, boolean external) {
        if (find(id) != null) {
            throw new IllegalArgumentException("A relationship with the same id has already been added.");
        }
        items.add(new Relationship(id, type, target, external));
    }

    /** The relationship with the id, or null. */
    public Relationship find(String id) {
        for (Relationship relationship : items) {
            if (relationship.id.equals(id)) {
                return relationship;
            }
        }
        return null;
    }

    /** The first relationship of the type, or null. */
    public Relationship findByType(String type) {
        for (Relationship relationship : items) {
            if (relationship.type.equals(type)) {
                return relationship;
            }
        }
        return null;
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<Relationship> iterator() {
        return items.iterator();
    }
}
