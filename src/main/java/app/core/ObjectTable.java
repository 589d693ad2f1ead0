package app.core;

/**
 * The objects of a metafile by id: paths and pens, each an IndexedMap.
 */
public class ObjectTable {
    public Object paths = new IndexedMap();
    public Object pens = new IndexedMap();
}
