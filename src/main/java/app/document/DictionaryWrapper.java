package app.document;

import app.common.IntMap;

/**
 * A dictionary of items by int key held in a node's property bag (PropertyBag2 property 34);
 * copying the bag copies each item into a new dictionary.
 */
public final class DictionaryWrapper {
    public final IntMap<DictItem> map = new IntMap<>(0);
}
