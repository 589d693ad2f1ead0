package app.document;

import java.util.HashMap;

/**
 * Settings read from a "contents" stream, kept by property id.
 */
public abstract class BaseContents {
    public final HashMap<Integer, Object> properties = new HashMap<>();
}
