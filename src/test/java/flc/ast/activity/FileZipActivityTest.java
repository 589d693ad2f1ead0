/*
 * Drives the zip screen end to end under Robolectric. A file written to the storage root is picked
 * through the system chooser and compressed, and the archive this produces is then picked again
 * and extracted. Finally a file that is not an archive is fed in to check the failed row and its
 * removal. The pick helper clicks start, answers the chooser intent with a file URI, and polls the
 * list adapter until its single row meets a predicate, so each test hinges on the state the row's
 * progress reaches. Storage is granted in setUp, before any screen is built.
 */
package flc.ast.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clad.yang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import flc.ast.HomeAc;
import flc.ast.adapter.ZipAdapter;
import util.PathUtil;

/**
 * Compressing a picked file to the zip folder and extracting a picked zip to the unzip folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileZipActivityTest {

    @Before
    public void setUp() {
        // Runs before each test and ahead of any activity being built, so every screen starts from
        // the storage state it sets up.
        FileScreens.grantStorage();
    }

    @Test
    public void fileIsZippedAndTheZipExtractedBack() throws Exception {
        // The content is compared byte for byte after extraction, so it is kept here as the
        // expected array.
        byte[] text = "twelve bytes".getBytes(StandardCharsets.UTF_8);
        File note = write("note.txt", text);

        // setup() takes the home activity through create, start and resume, so its views exist and
        // can be tapped.
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        FileCompressActivity compress = FileScreens.open(home, R.id.ivFileCompress);

        // The same view id that opened the compress screen from home opens the zipping screen from
        // the compress screen.
        FileZipActivity zipper = FileScreens.open(compress, R.id.ivFileCompress);
        // Progress 100 marks the job finished, and the row carries the picked file's name, not the
        // archive's.
        ZipAdapter rows = pick(zipper, note, bean -> bean.getProgress() == 100);
        assertEquals("note.txt", rows.getItem(0).getName());
        // A single file in MyZip shows the job wrote one archive; listFiles gives null if the
        // folder is missing, which would throw here.
        File[] zips = new File(PathUtil.getRootPath(), "MyZip").listFiles();
        assertEquals(1, zips.length);

        FileZipActivity extractor = FileScreens.open(compress, R.id.ivFileDecompression);
        pick(extractor, zips[0], bean -> bean.getProgress() == 100);
        // The extraction folder is the archive's name with ".zip" removed, so an archive named
        // a.zip extracts to MyUnZip/a/note.txt.
        String folder = zips[0].getName().replace(".zip", "");
        File back = new File(PathUtil.getRootPath(), "MyUnZip/" + folder + "/note.txt");
        assertArrayEquals(text, Files.readAllBytes(back.toPath()));
    }

    @Test
    public void failedJobIsShownAndItsRowRemoved() throws Exception {
        File notZip = write("plain.zip", "not an archive".getBytes(StandardCharsets.UTF_8));
        // The static flag is set to false before the screen is built, putting it in the mode that
        // extracts and reports decompress_fail.
        FileZipActivity.isZip = false;
        FileZipActivity extractor = Robolectric.buildActivity(FileZipActivity.class).setup().get();

        // The wait ends once progress has left 0 but is below 20, which admits the failed job's
        // -1; the next line pins it to exactly -1.
        ZipAdapter rows = pick(extractor, notZip, bean -> bean.getProgress() != 0 && bean.getProgress() < 20);
        assertEquals(-1, rows.getItem(0).getProgress());
        assertEquals(extractor.getString(R.string.decompress_fail), FileScreens.lastToast());

        // Tapping the delete icon on row 0 removes the failed job, after which the empty-list
        // message must be visible.
        FileScreens.tapRow(extractor.findViewById(R.id.rvZipList), 0, R.id.ivZipItemDel);
        assertEquals(0, rows.getItemCount());
        assertEquals(View.VISIBLE, extractor.findViewById(R.id.tvZipNoData).getVisibility());
    }

    /**
     * Writes under the storage root, creating the parent folders first so the write does not fail
     * on a fresh test filesystem.
     */
    private static File write(String name, byte[] bytes) throws Exception {
        File file = new File(PathUtil.getRootPath(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Taps start, answers the system picker with {@code file} and waits until the row's job is {@code done}.
     */
    private static ZipAdapter pick(FileZipActivity screen, File file, Predicate<flc.ast.bean.MyZipBean> done)
            throws InterruptedException {
        screen.findViewById(R.id.ivFileZipStart).performClick();
        // The start button must launch a chooser for a result; its intent is read back so it can
        // be answered.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Replies to the chooser as if the user chose file, returning RESULT_OK with its file URI
        // as data.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ZipAdapter rows = (ZipAdapter) ((RecyclerView) screen.findViewById(R.id.rvZipList)).getAdapter();
        // Polls because the job's progress changes over time; a second row or a row short of done
        // keeps it waiting.
        FileScreens.waitFor(() -> rows.getItemCount() == 1 && done.test(rows.getItem(0)));
        return rows;
    }
}
