// Stand-in for the loader of the maker's picture selector module (com.valtaza.picselect), which no registry
// serves.
package loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valtaza.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's pictures from the media store, newest first.
 */
public class PictureLoader {

    /**
     * @param mediaType the kind of media asked for; the app asks only for 1, pictures, which is all this lists
     * @return the pictures whose files are there, as {@link SelectMediaEntity}s
     */
    public static List<SelectMediaEntity> loadPictures(Context context, int mediaType) {
        List<SelectMediaEntity> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a readable file (pending, or on storage that is gone) cannot be shown or converted.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(0)).toString();
                result.add(new SelectMediaEntity(path, uri, cursor.getString(2), cursor.getLong(3)));
            }
        }
        return result;
    }
}
