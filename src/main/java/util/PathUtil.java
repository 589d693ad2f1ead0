package util;

import com.blankj.utilcode.util.PathUtils;

/**
 * The app's own folders.
 */
public class PathUtil {

    /**
     * @return the folder under which the app keeps its files, on the external storage while it is mounted;
     * {@code FileUtil.generateFilePath} writes there too
     */
    public static String getRootPath() {
        String path = PathUtils.getExternalAppFilesPath();
        return path.isEmpty() ? PathUtils.getInternalAppFilesPath() : path;
    }
}
