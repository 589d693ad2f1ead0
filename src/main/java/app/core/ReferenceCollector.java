package app.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Collects the objects of a PDF file that are to be written, numbering each (1, 2, ...) in the
 * order it is first added.
 */
public final class ReferenceCollector {
    public final ArrayList<PdfObject> objects = new ArrayList<>();
    private final IdentityHashMap<PdfObject, Boolean> added = new IdentityHashMap<>();

    /** Adds and numbers obj; false, leaving its number, when it was added before. */
    public boolean add(PdfObject obj) {
        if (added.put(obj, Boolean.TRUE) != null) {
            return false;
        }
        objects.add(obj);
        obj.objectNumber = objects.size();
        return true;
    }
}
