package app.core;

import java.util.ArrayList;

/**
 * The state of an EMF+ metafile being read: its object table and the warnings so far.
 */
public class EmfPlusContext {
    /** The ObjectTable of paths, pens and other objects by id. */
    public Object objectTable;
    public final ArrayList<String> warnings = new ArrayList<>();

    public EmfPlusContext(Object objectTable) {
        this.objectTable = objectTable;
    }

    /** Records a warning once. */
    public void warn(String message) {
        if (!warnings.contains(message)) {
            warnings.add(message);
        }
    }
}
