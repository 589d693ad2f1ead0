/*
 * Fakes the device's total memory and external storage size, opens the home screen, taps its
 * hardware entry and follows the started intent into HardwareInfoActivity. Each info line is then
 * checked against the fakes and against the configured mdpi screen of 360 by 640 dp.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import flc.ast.activity.HardwareInfoActivity;

/**
 * The home's hardware entry shows the device's model, CPU, memory, storage and screen resolution.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HardwareInfoTest {

    @Test
    public void homeEntryShowsTheDevicesHardware() {
        // Initializes utilcode with this test's application before any screen is built.
        Utils.init(RuntimeEnvironment.getApplication());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4,000,000,000 bytes must read 4.00 GB, that is, decimal gigabytes with two decimals.
        memory.totalMem = 4_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        // 16,777,216 blocks of 4 KiB: 64 GiB
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_777_216, 1_000, 1_000);

        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        home.findViewById(R.id.tvHardware).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HardwareInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity info = Robolectric.buildActivity(HardwareInfoActivity.class, next).setup().get();
        assertEquals(Build.MODEL, ((TextView) info.findViewById(R.id.tvBasicInfo)).getText().toString());
        // The CPU text depends on the host, so the test only checks that it is not empty.
        assertFalse(((TextView) info.findViewById(R.id.tvCpu)).getText().toString().isEmpty());
        assertEquals("4.00 GB", ((TextView) info.findViewById(R.id.tvMemory)).getText().toString());
        // Storage is expected in binary units: 16,777,216 × 4,096 = 68,719,476,736 bytes, which is
        // exactly 64 GiB.
        assertEquals("64GB", ((TextView) info.findViewById(R.id.tvStorage)).getText().toString());
        // At mdpi one dp is one pixel, so the 360x640 dp screen reads 640*360, with the height
        // first.
        assertEquals("640*360 pixels",
                ((TextView) info.findViewById(R.id.tvResolution)).getText().toString());
    }
}
