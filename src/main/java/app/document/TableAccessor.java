package app.document;

import callback.ResultCallback;

public interface TableAccessor {
    String getTableName();

    boolean isReadOnly();

    TableAccessor withAlias(String alias, boolean desc);

    boolean query(String request, ResultCallback<Object> callback);
}
