// Stand-in for the maker's framework (stark.common.basic), which no registry serves: where the app writes files.
package stark.common.basic.utils;

import util.PathUtil;

import java.io.File;

/**
 * Names new files under the app's own folder, {@link PathUtil#getRootPath()}.
 */
public class FileUtil {

    /**
     * @return a new file path {@code <app files>/<folder>/<time><ext>}; the folder exists afterwards
     */
    public static String generateFilePath(String folder, String ext) {
        File dir = new File(PathUtil.getRootPath() + folder);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, System.currentTimeMillis() + "_" + i + ext);
        }
        return file.getPath();
    }
}
