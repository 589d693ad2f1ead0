/*
 * Checks the file hub that home shows first. Storage use is computed from the data directory's
 * StatFs figures, and the two PDF entries start the two conversion screens. The first test
 * registers fixed figures and reads the size text, percent label and progress bar. The second test
 * mounts external storage and grants the media and storage permissions before home starts, then
 * checks which screen each entry opens.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clad.yang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import flc.ast.HomeAc;
import flc.ast.activity.PdfConvertPicActivity;
import flc.ast.activity.PicConvertPdfActivity;

/**
 * The file hub, the home's first page: internal storage use and the entries to the PDF conversions.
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
        // 750 of the 1000 blocks are used, which is 75 percent.
        assertEquals("Used 75%", ((TextView) home.findViewById(R.id.tvStoragePercent)).getText().toString());
        // The bar uses the same whole percent as the label.
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.pbStorage)).getProgress());
    }

    @Test
    public void pdfEntriesOpenTheConversions() {
        // External storage is mounted and the storage and media permissions are granted before
        // home is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Each conversion entry starts its own screen, and the started intent is consumed before
        // the next click.
        home.findViewById(R.id.ivPdfConvertPic).performClick();
        assertEquals(PdfConvertPicActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ivPicConvertPdf).performClick();
        assertEquals(PicConvertPdfActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
