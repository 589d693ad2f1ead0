package app.document;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps the fields a walk over a document meets: each field (made from its start), the
 * separators and ends met, and the form fields. The field types it knows produce their result
 * themselves, so the nodes of their results are not written as they stand.
 */
public final class FieldTracker {
    /** The document the fields are made in. */
    public final DocumentPart context;
    /** The field types whose result the tracker produces itself. */
    public final HashSet<Integer> knownTypes = new HashSet<>();
    /** Whether the tracker is off, so runs are not filtered. */
    public boolean disabled;
    /** Whether whitespace runs directly in a field of type 37 are dropped. */
    public boolean filterEnabled;
    public final ArrayList<PositionRef> fields = new ArrayList<>();
    public final ArrayList<FieldSeparator> separators = new ArrayList<>();
    public final ArrayList<FieldEnd> ends = new ArrayList<>();
    public final ArrayList<FormFieldNode> entries = new ArrayList<>();

    public FieldTracker(DocumentPart context) {
        this.context = context;
    }

    /** The field at index, in the order the fields were met. */
    public PositionRef getField(int index) {
        return fields.get(index);
    }

    public void addField(PositionRef field) {
        fields.add(field);
    }

    public void addSeparator(FieldSeparator separator) {
        separators.add(separator);
    }

    public void addEnd(FieldEnd end) {
        ends.add(end);
    }

    /** Takes a form field; the walk goes on into its result (a visitor answer, 0). */
    public int addEntry(FormFieldNode entry) {
        entries.add(entry);
        return DocNode.CONTINUE;
    }

    /** Whether the tracker produces the result of fields of type fieldType itself. */
    public boolean isKnown(int fieldType) {
        return knownTypes.contains(fieldType);
    }
}
