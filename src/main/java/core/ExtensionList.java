package core;

import java.util.ArrayList;

/**
 * The extensions of an element, each stored under its URI (a GUID such as
 * "{96DAC541-7B7A-43D3-8B79-37D633B846F1}"), in the order they were read.
 */
public final class ExtensionList {
    public final ArrayList<String> uris = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    /** The first extension stored under uri (compared without case), or null. */
    public Object find(String uri) {
        for (int i = 0; i < uris.size(); i++) {
            if (uris.get(i).equalsIgnoreCase(uri)) {
                return values.get(i);
            }
        }
        return null;
    }
}
