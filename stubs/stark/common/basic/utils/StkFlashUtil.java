// Stand-in for the maker's framework (stark.common.basic), which no registry serves: its torch switch.
package stark.common.basic.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * Turns the camera's flash unit on and off as a torch through the camera service.
 */
public class StkFlashUtil {

    /**
     * Switches the torch of the first camera that has a flash (of the first camera when none says so); does
     * nothing on a device without a camera or before Android 6.
     */
    public static void setFlashlightStatus(boolean open) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
        try {
            String torchId = null;
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    torchId = id;
                    break;
                }
                if (torchId == null) {
                    torchId = id;
                }
            }
            if (torchId != null) {
                manager.setTorchMode(torchId, open);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
