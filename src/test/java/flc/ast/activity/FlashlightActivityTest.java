/*
 * Checks the flashlight screen against a camera added to Robolectric's camera manager shadow. Each
 * tap of the switch flips the torch mode of camera "0" and swaps the switch drawable and the
 * status text. Destroying the activity while the torch is on leaves it off. The shadow is kept in
 * a field so the test can read the torch state the activity sets.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

/**
 * The flashlight switches the camera's torch, with its icon and text following, and turns it off on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

    private ShadowCameraManager mCameras;

    @Before
    public void addCamera() {
        // utilcode's Utils is given the application before any screen code runs.
        Utils.init(RuntimeEnvironment.getApplication());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        mCameras = shadowOf(manager);
        // Registers camera "0" with default characteristics, so the activity has a camera id whose
        // torch it can switch.
        mCameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    @Test
    public void switchTogglesTheTorchAndLeavingTurnsItOff() {
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity activity = controller.get();
        ImageView torchSwitch = activity.findViewById(R.id.ivFlashlightSwitch);
        TextView status = activity.findViewById(R.id.tvFlashlightStatus);

        torchSwitch.performClick();
        assertTrue(mCameras.getTorchMode("0"));
        // getCreatedFromResId tells which drawable resource the switch shows after the tap.
        assertEquals(R.drawable.asdtk, shadowOf(torchSwitch.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.flashlight_is_open), status.getText().toString());

        torchSwitch.performClick();
        assertFalse(mCameras.getTorchMode("0"));
        assertEquals(R.drawable.asdtg, shadowOf(torchSwitch.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.flashlight_is_close), status.getText().toString());

        // The third tap turns the torch back on, so the check after the lifecycle calls shows that
        // leaving the screen, not a tap, switched it off.
        torchSwitch.performClick();
        // Pause, stop and destroy run in the order they happen when the user leaves the screen.
        controller.pause().stop().destroy();
        assertFalse(mCameras.getTorchMode("0"));
    }
}
