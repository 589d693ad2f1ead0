package app.core;

import java.util.ArrayList;

/**
 * The drawing WmfReader reads from a metafile: its shapes (DrawCommand), texts (TextCommand) and
 * images (ImageElement), in drawing order.
 */
public final class MetaFile {
    public final ArrayList<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }
}
