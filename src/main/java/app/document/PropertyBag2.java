/*
 * Stores integer-keyed property values in a property store whose parent refers to a shared default
 * bag. One default bag serves left-to-right parts, and the other, with key 14 set true, serves the
 * rest. Each new bag gets its own fresh list and wrapper objects for keys 13, 4, 6, 8 and 34. copy
 * makes a deep copy by duplicating the store and then replacing each mutable value with a copy of
 * its own.
 */
package app.document;

import app.core.NameMap;
import app.common.IntMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PropertyBag2 implements Cloneable
{
    /**
     * While createDefaults runs for this field, both defaults and rtlDefaults are still null, so
     * that bag's parent reference holds null and its getTable returns null.
     */
    public static PropertyBag2 defaults = createDefaults();
    public static PropertyBag2 rtlDefaults;

    static
    {
        // Built after defaults is assigned, so its constructor picks either defaults or the
        // still-null rtlDefaults as parent, depending on how a null part is judged.
        final PropertyBag2 bag = createDefaults();
        bag.setProperty(14, true);
        PropertyBag2.rtlDefaults = bag;
    }

    public PropertyTable properties = new PropertyStore();

    public PropertyBag2() {
        this(null);
    }

    public PropertyBag2(final DocumentPart documentPart) {
        // Fresh containers are put in so that each new bag starts with its own mutable list,
        // wrappers and dictionary.
        final PropertyBag2 propertyBag2 = DocumentUtils.isLeftToRight(documentPart) ? PropertyBag2.defaults : PropertyBag2.rtlDefaults;
        ((PropertyStore) this.properties).parent = new PropertyBagRef(propertyBag2);
        ((PropertyStore) this.properties).put(13, new ArrayList<>());
        ((PropertyStore) this.properties).put(4, new ValueWrapper());
        ((PropertyStore) this.properties).put(6, new ValueWrapper());
        ((PropertyStore) this.properties).put(8, new ValueWrapper());
        ((PropertyStore) this.properties).put(34, new DictionaryWrapper());
    }

    public static PropertyBag2 createDefaults() {
        final PropertyBag2 bag = new PropertyBag2(null);
        // Only the keys set here have a value at the root; 4, 6, 8, 13 and 34 keep the containers
        // the constructor put in, and 26 stays unset.
        bag.setProperty(0, 0);
        bag.setProperty(1, 0);
        bag.setProperty(2, 0);
        bag.setProperty(3, null);
        bag.setProperty(5, false);
        bag.setProperty(7, false);
        bag.setProperty(10, 150);
        bag.setProperty(11, 150);
        bag.setProperty(12, 3);
        bag.setProperty(14, false);
        bag.setProperty(15, 0);
        bag.setProperty(16, 0);
        bag.setProperty(17, 0);
        bag.setProperty(18, false);
        bag.setProperty(19, 0);
        bag.setProperty(20, false);
        bag.setProperty(9, false);
        bag.setProperty(21, 0);
        bag.setProperty(22, 0);
        bag.setProperty(23, 10);
        bag.setProperty(24, false);
        bag.setProperty(25, false);
        bag.setProperty(27, new int[0]);
        bag.setProperty(28, 1);
        bag.setProperty(29, 75);
        bag.setProperty(30, Double.NaN);
        bag.setProperty(31, 0);
        bag.setProperty(32, 2);
        bag.setProperty(33, 3);
        bag.setProperty(35, false);
        bag.setProperty(36, null);
        return bag;
    }

    public final Object getProperty(final int n) {
        // Reads only this bag's own entries; getPropertyValue goes through the store's resolve
        // instead.
        return ((PropertyStore) this.properties).entries.get(n);
    }

    public final void setProperty(final int n, final Object o) {
        ((PropertyStore) this.properties).put(n, o);
    }

    public final Object getPropertyValue(final int n) {
        return ((PropertyStore) this.properties).resolve(n);
    }

    public final PropertyBag2 copy() {
        final Object clone;
        try {
            clone = this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        // The clone still shares the store and every value with the original, so the steps below
        // replace each mutable value.
        final PropertyBag2 propertyBag2 = (PropertyBag2) clone;
        propertyBag2.properties = ((PropertyStore) this.properties).duplicate();
        // List items are copied in order, and their links are rebuilt by position. A linked item
        // must itself be in the list, because indexOf returning -1 would make get(-1) throw. With
        // equal items, the link goes to the first match.
        final ArrayList list = (ArrayList)this.getProperty(13);
        if (list != null) {
            final ArrayList<ListItem> collection = new ArrayList<ListItem>();
            final Iterator<ListItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                collection.add(((ListItem)iterator.next()).copy());
            }
            propertyBag2.setProperty(13, collection);
            // Re-point each copied item's link at the copy of the item it linked to.
            for (int i = 0; i < list.size(); ++i) {
                final ListItem nextTemplate = ((ListItem)list.get(i)).linkedItem;
                if (nextTemplate != null) {
                    final int index = list.indexOf(nextTemplate);
                    ((ListItem)collection.get(i)).linkedItem = collection.get(index);
                }
            }
        }
        final ChartSpec chartSpec = (ChartSpec)this.getProperty(3);
        if (chartSpec != null) {
            propertyBag2.setProperty(3, chartSpec.copy());
        }
        final ValueWrapper valueWrapper = (ValueWrapper)this.getProperty(4);
        if (valueWrapper != null) {
            propertyBag2.setProperty(4, valueWrapper.copy());
        }
        final ValueWrapper valueWrapper2 = (ValueWrapper)this.getProperty(6);
        if (valueWrapper2 != null) {
            propertyBag2.setProperty(6, valueWrapper2.copy());
        }
        final ValueWrapper valueWrapper3 = (ValueWrapper)this.getProperty(8);
        if (valueWrapper3 != null) {
            propertyBag2.setProperty(8, valueWrapper3.copy());
        }
        final CloneableValue cloneableValue = (CloneableValue)this.getProperty(26);
        if (cloneableValue != null) {
            propertyBag2.setProperty(26, cloneableValue.copy());
        }
        // The int array is copied with clone, so the copy never shares it.
        final int[] array = (int[])this.getProperty(27);
        if (array != null) {
            propertyBag2.setProperty(27, array.clone());
        }
        // The new map is filled from the source's raw slot arrays. A slot is skipped when its
        // stored hash code is negative, and each value is copied under the same key with put's
        // third argument false.
        final DictionaryWrapper dictionaryWrapper = (DictionaryWrapper)this.getProperty(34);
        if (dictionaryWrapper != null) {
            final DictionaryWrapper dictionaryWrapper2 = new DictionaryWrapper();
            final IntMap<DictItem> source = dictionaryWrapper.map;
            Objects.requireNonNull(source);
            final int version = source.version;
            int index = -1;
            // Copy every occupied slot; the source must not change during the enumeration.
            while (true) {
                if (version != source.version) {
                    throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
                }
                boolean hasNext = false;
                while (++index < source.count) {
                    if (source.hashCodes[index] >= 0) {
                        hasNext = true;
                        break;
                    }
                }
                if (!hasNext) {
                    break;
                }
                if (index == -1) {
                    throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                }
                final DictItem dictItem = (DictItem)source.values.get(index);
                final IntMap<DictItem> target = dictionaryWrapper2.map;
                if (index == -1) {
                    throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                }
                target.put(source.keys[index], dictItem.copy(), false);
            }
            propertyBag2.setProperty(34, dictionaryWrapper2);
        }
        final NameMap nameMap = (NameMap)this.getProperty(36);
        if (nameMap != null) {
            // Name maps go through ShapeProperties.copyNameMap rather than a copy method of their
            // own.
            propertyBag2.setProperty(36, ShapeProperties.copyNameMap(nameMap));
        }
        return propertyBag2;
    }

    /**
     * Parent link of a property store: getTable exposes the referenced bag's store, or null when
     * no bag is set.
     */
    public static final class PropertyBagRef implements PropertyParent, Cloneable
    {
        public PropertyBag2 bag;

        public PropertyBagRef(final PropertyBag2 bag) {
            this.bag = bag;
        }

        @Override
        public final PropertyTable getTable() {
            final PropertyBag2 bag = this.bag;
            return (bag != null) ? bag.properties : null;
        }

        /**
         * Unlike the shallow clone, a bag that is set is deep-copied, so the copied reference does
         * not point at the original bag.
         */
        @Override
        public final PropertyParent copy() {
            final Object clone;
            try {
                clone = this.clone();
            }
            catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
            }
            final PropertyBagRef propertyBagRef = (PropertyBagRef) clone;
            final PropertyBag2 bag = this.bag;
            if (bag != null) {
                propertyBagRef.bag = bag.copy();
            }
            return propertyBagRef;
        }
    }
}
