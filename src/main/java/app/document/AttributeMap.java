/*
 * Keeps named attribute values in a list set keyed by name, and subclasses supply the empty
 * instance that copy fills. getOrAdd looks a name up and creates a value only when the lookup
 * finds none, while addAttribute always creates a value and puts it under the name. Name arguments
 * are checked before lookups and inserts; hasAttribute does not check its name.
 */
package app.document;

import app.core.BitPacker;
import app.core.ByteUtil;
import app.core.ListSet;
import app.core.MutableAttributes;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class AttributeMap implements Iterable<AttributeValue> {

    public ListSet<AttributeValue> attributes = new ListSet<>(false);

    public abstract AttributeMap createEmpty();

    /**
     * When a value already exists under str, it is returned and obj is ignored, so a later call
     * with a different value keeps the first one.
     */
    public final AttributeValue getOrAdd(String str, Object obj) {
        BitPacker.checkArgument(str, "name");
        Objects.requireNonNull(obj, "value");
        AttributeValue value = ByteUtil.lookup(attributes, str);
        return value != null ? value : addAttribute(str, obj);
    }

    public final AttributeValue addAttribute(String str, Object obj) {
        BitPacker.checkArgument(str, "name");
        Objects.requireNonNull(obj, "value");
        AttributeValue attr = new AttributeValue(str, obj);
        attributes.put(str, attr);
        return attr;
    }

    /**
     * Fills a fresh map from createEmpty with each stored value's copy(), under the same names and
     * in iteration order.
     */
    public final AttributeMap copy() {
        AttributeMap fb = createEmpty();
        Iterator<Map.Entry<String, AttributeValue>> iterator = attributes.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AttributeValue> entry = iterator.next();
            ((MutableAttributes) fb.attributes).put(entry.getKey(), entry.getValue().copy());
        }
        return fb;
    }

    public AttributeValue getAttribute(String str) {
        BitPacker.checkArgument(str, "name");
        return ByteUtil.lookup(attributes, str);
    }

    /**
     * Goes by the name's index in the list set; a missing name gives a negative index.
     */
    public boolean hasAttribute(String str) {
        return attributes.indexOf(str) >= 0;
    }

    @Override
    public Iterator<AttributeValue> iterator() {
        return attributes.values().iterator();
    }
}
