package app.document;

import java.util.HashMap;

/**
 * The field types of an RTF document being read, by the short code its content refers to them
 * with.
 */
public final class FieldTypeTable {
    public final HashMap<Short, Integer> types = new HashMap<>();

    /** The field type code stands for; a code the table does not define stands for itself. */
    public int fromCode(short code) {
        Integer type = types.get(code);
        return type != null ? type : code;
    }
}
