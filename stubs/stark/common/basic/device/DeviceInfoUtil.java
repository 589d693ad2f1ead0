// Stand-in for the maker's framework (stark.common.basic), which no registry serves: facts about the device.
package stark.common.basic.device;

import android.os.Build;

/**
 * Describes the device the app runs on.
 */
public class DeviceInfoUtil {

    /**
     * @return the maker's model name of the device, e.g. "Pixel 8"
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
