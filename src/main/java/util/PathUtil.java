package util;

import com.blankj.utilcode.util.PathUtils;

/**
 * The app's own folders.
 */
public class PathUtil {

    /**
     * @return the folder under which the app keeps its files; {@code FileUtil.generateFilePath} writes there too
     */
    public static String getRootPath() {
        return PathUtils.getExternalAppFilesPath();
    }
}
