package app.document;

import java.util.HashMap;

/**
 * The text properties a metafile sets, by key.
 */
public class MetafileTextProperties {
    public final HashMap<Integer, Integer> properties = new HashMap<>();

    public void F(int key, int value) {
        properties.put(key, value);
    }
}
