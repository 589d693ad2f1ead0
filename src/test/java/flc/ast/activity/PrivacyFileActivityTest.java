/*
 * Drives the private-folder screen through the UI as a user would. Folders are created, locked,
 * unlocked, filled and emptied, and each step is checked against the toasts, dialogs, started
 * screens, the settings store and the directories under the root path. The setup opens the screen
 * from home, and the two tests share the grid and the small helpers at the bottom. The helpers
 * fill dialog fields, tap grid rows and read the intent each unlock starts. The first test also
 * feeds one PDF into the add-document screen through TestMediaProvider.
 */
package flc.ast.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clad.yang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import flc.ast.HomeAc;
import util.PathUtil;

/**
 * Private folders: create with a password and a security question, open with the password or the answer,
 * add a document from the device, delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFileActivityTest {

    /**
     * The screen under test. The second test replaces it with a freshly built instance so that a
     * directory made beforehand is listed.
     */
    private PrivacyFileActivity privacy;
    /**
     * The folder grid. Its last row is the add cell, so a grid with n folders has n + 1 rows.
     */
    private RecyclerView grid;

    @Before
    public void openFromHome() {
        // Storage access is granted before home is built, so the privacy screen can list and
        // create directories from its first frame.
        FileScreens.grantStorage();
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        privacy = FileScreens.open(home, R.id.ivFilePrivacy);
        grid = privacy.findViewById(R.id.rvFolderList);
    }

    /**
     * Runs one folder through its whole life in order, because each step needs the state the
     * previous step left: create, wrong password, right password, recovery by answer, adding a
     * document, deleting it.
     */
    @Test
    public void folderIsCreatedOpenedRecoveredFilledAndEmptied() throws Exception {
        // With no folders yet, row 0 is the add cell, which opens the create dialog.
        FileScreens.tapRow(grid, 0, View.NO_ID);
        Dialog create = ShadowDialog.getLatestDialog();
        type(create, R.id.etName, "Docs");
        type(create, R.id.etPassword, "abc12");
        create.findViewById(R.id.ivConfirm).performClick();
        // The five-character "abc12" is refused with this toast and the dialog stays open. The
        // seven-character passwords used below pass this check.
        assertEquals(privacy.getString(R.string.please_input_password), FileScreens.lastToast());
        assertTrue(create.isShowing());
        type(create, R.id.etPassword, "secret1");
        create.findViewById(R.id.ivConfirm).performClick();
        // After the password is accepted, a second dialog asks for the security question and its
        // answer.
        setAnswer("First pet?", "Rex");
        // The settings keep the lock without its password or answer.
        String settings = com.blankj.utilcode.util.SPUtils.getInstance().getAll().toString();
        // The question is found in the settings dump, but neither the password nor the answer
        // appears there as plain text.
        assertTrue(settings.contains("First pet?"));
        assertFalse(settings.contains("secret1") || settings.contains("Rex"));
        assertTrue(new File(PathUtil.getRootPath(), "myPrivacy/Docs").isDirectory());
        // One folder plus the add cell gives two rows, with "Docs" at position 0.
        assertEquals(2, grid.getAdapter().getItemCount());

        Dialog password = tapFolder(0);
        type(password, R.id.etPassword, "wrong12");
        password.findViewById(R.id.ivConfirm).performClick();
        // A wrong password keeps the dialog open, so the same dialog can be retried with the right
        // one.
        assertEquals(privacy.getString(R.string.password_error), FileScreens.lastToast());
        assertTrue(password.isShowing());
        type(password, R.id.etPassword, "secret1");
        password.findViewById(R.id.ivConfirm).performClick();
        assertFolderOpened("Docs");

        // The forgotten-password link replaces the password check with a dialog that shows the
        // stored question.
        tapFolder(0).findViewById(R.id.tvForgetPassword).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("First pet?", ((TextView) answer.findViewById(R.id.tvQuestion)).getText().toString());
        type(answer, R.id.etAnswer, "Rex");
        answer.findViewById(R.id.ivConfirm).performClick();
        // The intent is kept so the folder screen below is built exactly as the answer dialog
        // would start it.
        Intent open = assertFolderOpened("Docs");

        ActivityController<FolderActivity> folderScreen = Robolectric.buildActivity(FolderActivity.class, open).setup();
        FolderActivity folder = folderScreen.get();
        assertEquals(View.VISIBLE, folder.findViewById(R.id.tvNoData).getVisibility());
        byte[] report = "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8);
        File source = new File(folder.getFilesDir(), "report.pdf");
        Files.write(source.toPath(), report);
        // Registers the test media store under the real authority and lists the file as
        // application/pdf, so a files query with that MIME type finds it.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY).add(source, "application/pdf");
        MyFileActivity docs = FileScreens.open(folder, R.id.ivAdd);
        RecyclerView docList = docs.findViewById(R.id.rvFileList);
        // The document list fills after the screen has started, so the test waits until its single
        // row is present before tapping it.
        FileScreens.waitFor(() -> docList.getAdapter().getItemCount() == 1);
        FileScreens.tapRow(docList, 0, View.NO_ID);
        docs.findViewById(R.id.tvAddFile).performClick();
        assertEquals(docs.getString(R.string.add_file_suc), FileScreens.lastToast());
        // A successful add finishes the picker and returns to the folder.
        assertTrue(docs.isFinishing());

        // Cycles the folder screen through pause and resume, as returning from the picker does,
        // before its list and directory are checked.
        folderScreen.pause().resume();
        File[] kept = new File(PathUtil.getRootPath(), "myPrivacy/Docs").listFiles();
        assertEquals(1, kept.length);
        // The folder holds a copy with the same bytes, not just a reference to the source file.
        assertArrayEquals(report, Files.readAllBytes(kept[0].toPath()));
        RecyclerView files = folder.findViewById(R.id.rvFileList);
        assertEquals(1, files.getAdapter().getItemCount());

        // Edit mode is entered first. Deleting with no row selected only shows a toast, and the
        // file stays until row 0 is selected.
        folder.findViewById(R.id.ivEdit).performClick();
        folder.findViewById(R.id.ivDelete).performClick();
        assertEquals(folder.getString(R.string.please_sel_file), FileScreens.lastToast());
        FileScreens.tapRow(files, 0, View.NO_ID);
        folder.findViewById(R.id.ivDelete).performClick();
        // Deletion finishes after the click returns, so the test waits for the empty view before
        // checking that the directory is empty.
        FileScreens.waitFor(() -> folder.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, new File(PathUtil.getRootPath(), "myPrivacy/Docs").listFiles().length);
        assertEquals(folder.getString(R.string.delete_suc), FileScreens.lastToast());
    }

    @Test
    public void eachFolderOpensWithItsOwnPasswordOnly() {
        // A directory made outside the screen has no password or question stored, and the test
        // shows that no password opens it.
        assertTrue(new File(PathUtil.getRootPath(), "myPrivacy/Loose").mkdirs());
        privacy = Robolectric.buildActivity(PrivacyFileActivity.class).setup().get();
        grid = privacy.findViewById(R.id.rvFolderList);
        createFolder("Work", "work-pass");
        createFolder("Home", "home-pass");

        List<String> names = privacy.listShow;
        // Loose, Work and Home plus the add cell. Their order is not assumed, only that the add
        // cell is last, so the loop covers the first three.
        assertEquals(4, names.size());
        for (int i = 0; i < 3; i++) {
            String name = names.get(i);
            Dialog password = tapFolder(i);
            // Each created folder's password is its lowercased name plus "-pass"; for example
            // "Work" maps to "work-pass". Loose gets an arbitrary word and must be refused.
            type(password, R.id.etPassword, "Loose".equals(name) ? "anything" : name.toLowerCase() + "-pass");
            password.findViewById(R.id.ivConfirm).performClick();
            if ("Loose".equals(name)) {
                assertEquals(privacy.getString(R.string.password_error), FileScreens.lastToast());
            } else {
                assertFolderOpened(name);
            }
        }
    }

    private void createFolder(String name, String password) {
        // Taps the last row, the add cell, whatever number of folders already exist.
        FileScreens.tapRow(grid, grid.getAdapter().getItemCount() - 1, View.NO_ID);
        Dialog create = ShadowDialog.getLatestDialog();
        type(create, R.id.etName, name);
        type(create, R.id.etPassword, password);
        create.findViewById(R.id.ivConfirm).performClick();
        // Leaves the question empty and sets only the answer, which is enough to finish creating
        // the folder.
        setAnswer("", name + " answer");
    }

    private static void setAnswer(String question, String answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.etQuestion, question);
        type(dialog, R.id.etAnswer, answer);
        dialog.findViewById(R.id.ivConfirm).performClick();
    }

    /**
     * Tapping a folder row opens its password dialog, which this helper returns as the latest
     * dialog.
     */
    private Dialog tapFolder(int position) {
        FileScreens.tapRow(grid, position, View.NO_ID);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Consumes the next started intent. It checks that the intent targets FolderActivity and that
     * the static folderName was set to the opened folder.
     */
    private Intent assertFolderOpened(String name) {
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, FolderActivity.folderName);
        return next;
    }

    /**
     * Sets the text of the EditText with the given id inside the dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
