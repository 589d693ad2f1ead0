package app.core;

import app.document.DocumentPart;
import app.document.FieldStart;
import app.document.PositionRef;
import app.document.RegionStack;
import app.document.WordHelper;

/**
 * Makes the field object (a PositionRef of the field's type) of a field start met in a document.
 */
public final class FieldFactory {
    private FieldFactory() {
    }

    /**
     * The field that start opens, with its separator and end; null when start is not in document
     * or its end is not found.
     */
    public static PositionRef create(DocumentPart document, FieldStart start) {
        if (start.getDocument() != document) {
            return null;
        }
        RegionStack parts = RegionStack.of(start);
        if (parts.third == null) {
            return null;
        }
        return WordHelper.createFromState(parts);
    }
}
