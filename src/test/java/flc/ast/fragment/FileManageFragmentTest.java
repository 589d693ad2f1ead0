package flc.ast.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clad.yang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import flc.ast.HomeAc;

/**
 * The file hub, the home's first page: internal storage use.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManageFragmentTest {

    @Test
    public void homeShowsStorageUse() {
        // 1000 blocks of 4 KiB, 250 of them free: 3 of 4 MB used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("3MB/4MB", ((TextView) home.findViewById(R.id.tvStorage)).getText().toString());
        assertEquals("Used 75%", ((TextView) home.findViewById(R.id.tvStoragePercent)).getText().toString());
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.pbStorage)).getProgress());
    }
}
