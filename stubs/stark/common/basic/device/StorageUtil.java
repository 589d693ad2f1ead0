// Stand-in for the maker's framework (stark.common.basic), which no registry serves: storage figures.
package stark.common.basic.device;

import android.os.Environment;
import android.os.StatFs;

/**
 * The size and free space of the device's storage.
 */
public class StorageUtil {

    /**
     * @return the file-system figures of the shared (external) storage
     */
    public static StatFs getExternalMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * @return the figures of the internal storage, the data partition
     */
    public static StatFs getInternalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }
}
