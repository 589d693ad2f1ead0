package app.document;

import java.util.ArrayList;

/**
 * The handlers registered with a field update: each may answer the fields it is responsible
 * for. items is null while none is registered.
 */
public final class HandlerRegistry {
    public ArrayList<NodeHandler> items;

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * What the handler registered last that answers field gives for it, such as the merge region
     * the field is in; null when no handler answers it.
     */
    public Object findRegion(PositionRef field) {
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                Object result = items.get(i).getResult(field);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
