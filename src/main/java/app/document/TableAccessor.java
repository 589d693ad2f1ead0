package app.document;

import callback.ResultCallback;

public interface TableAccessor {
    String getTableName();

    boolean isReadOnly();

    TableAccessor withAlias(String alias, boolean desc);

    boolean query(String request, ResultCallback<Object> callback);

    /** Moves to the next record; false when there is none left. */
    boolean moveNext();

    /**
     * The table of the records belonging to the current record under name, or null when there is
     * none; forField is set when name is a part of a dotted field name rather than a region name.
     */
    TableAccessor getChildTable(String name, boolean forField);

    /** Puts the value of the field name of the current record in holder; false when there is no such field. */
    boolean tryGetValue(String name, app.support.ValueHolder holder);
}
