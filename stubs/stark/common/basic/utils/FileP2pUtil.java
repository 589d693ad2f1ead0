// Stand-in for the maker's framework (stark.common.basic), which no registry serves: copies between the app's
// private files and shared storage.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Moves files the app made privately to where the user and other apps see them.
 */
public class FileP2pUtil {

    /**
     * Copies a private picture into the shared Pictures folder, under its own name (with a number added if
     * that name is taken), and tells the media store so that the gallery shows it.
     *
     * @return the public copy, or null when the picture is missing or cannot be copied
     */
    public static File copyPrivateImgToPublic(Context context, String privatePath) {
        File src = FileUtils.getFileByPath(privatePath);
        if (src == null || !src.isFile()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String base = FileUtils.getFileNameNoExtension(src);
        String ext = src.getName().substring(base.length());
        File dest = new File(dir, src.getName());
        for (int i = 1; dest.exists(); i++) {
            dest = new File(dir, base + "_" + i + ext);
        }
        if (!FileUtils.copy(src, dest)) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        return dest;
    }
}
