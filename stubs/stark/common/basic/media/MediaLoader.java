// Stand-in for the maker's framework (stark.common.basic), which no registry serves: media store queries.
package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import stark.common.basic.media.bean.AudioBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the device's files of given kinds from the media store, newest first.
 */
public class MediaLoader {

    /**
     * @return the documents whose MIME type is one of {@code mimeTypes}
     */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> result = new ArrayList<>();
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, selection, mimeTypes.toArray(new String[0]),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new MediaInfo(cursor.getString(0)));
            }
        }
        return result;
    }

    /**
     * @return the device's audio files: display name, content URI and size, newest first
     */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> result = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE},
                null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(0)).toString();
                result.add(new AudioBean(cursor.getString(1), uri, cursor.getLong(2)));
            }
        }
        return result;
    }
}
