// Stand-in for the maker's framework (stark.common.basic), which no registry serves: storage figures.
package stark.common.basic.device;

import android.os.Environment;
import android.os.StatFs;

/**
 * Reads the size of the device's storage.
 */
public class StorageUtil {

    /**
     * @return the file-system figures of the shared (external) storage
     */
    public static StatFs getExternalMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }
}
