package app.document;

import app.core.ListSet;
import java.util.Iterator;

/**
 * The custom attributes of a smart tag, by name.
 */
public final class SmartTagAttributes implements Iterable<SmartTagAttr> {
    public final ListSet<SmartTagAttr> entries = new ListSet<>(true);

    public void add(SmartTagAttr attribute) {
        entries.put(attribute.name, attribute);
    }

    @Override
    public Iterator<SmartTagAttr> iterator() {
        return entries.values().iterator();
    }
}
