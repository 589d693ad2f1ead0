package flc.ast.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The media store of the tests: the files a test adds, answered to the images and files queries as the system's
 * provider answers them (a MIME type selection filters by its arguments).
 */
public class TestMediaProvider extends ContentProvider {

    private final List<Object[]> mRows = new ArrayList<>();

    /**
     * Adds a row for {@code file}, a picture when its MIME type is image/*.
     */
    public void add(File file, String mimeType) {
        mRows.add(new Object[]{(long) mRows.size() + 1, file.getPath(), file.getName(), file.length(), mimeType,
                file.lastModified() / 1000});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<String> columns = Arrays.asList(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED);
        boolean images = uri.getPath().contains("/images/");
        List<String> mimeTypes = selectionArgs == null ? null : Arrays.asList(selectionArgs);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : mRows) {
            String mime = (String) row[4];
            if ((images && !mime.startsWith("image/")) || (mimeTypes != null && !mimeTypes.contains(mime))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row[columns.indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
