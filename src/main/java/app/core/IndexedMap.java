package app.core;

/**
 * Objects by int id, such as a picture's color table entries or a metafile's objects.
 */
public class IndexedMap extends IntMap<Object> {
}
