package app.document;

import java.util.ArrayList;

/**
 * The records of one operation (OperationRecorder), in the order they were appended: text
 * fragment rules and operation items.
 */
public class OperationEntry {
    public final ArrayList<Object> records = new ArrayList<Object>();
}
