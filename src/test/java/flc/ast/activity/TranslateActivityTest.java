/*
 * Exercises the translator screen. The language popup picks the target, the translate button shows
 * a progress dialog and fills the result, and the copy button puts the result on the clipboard.
 * Each test binds utilcode to its own application and builds a fresh activity, and the helpers
 * read view text and the clipboard. The second test checks the empty cases: no dialog opens and
 * nothing is copied.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The translator: the picked target language is the one the text goes to, the result can be copied; empty
 * text is not sent and an empty result is not copied.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private TranslateActivity mActivity;

    @Before
    public void start() {
        // utilcode must use this test's application before the screen starts, because the screen's
        // toasts and clipboard work go through it.
        Utils.init(RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
    }

    private String text(int id) {
        // Reads a TextView of the activity as a plain string.
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private ClipboardManager clipboard() {
        // The application's clipboard, read after copying to see what landed there.
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void translatesIntoThePickedLanguageAndCopiesTheResult() {
        // English is the target language before anything is picked.
        assertEquals("English", text(R.id.tvResultLan));
        ((EditText) mActivity.findViewById(R.id.etInput)).setText("good morning");

        mActivity.findViewById(R.id.llResultLan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Runs the main looper so the popup's language list lays out its rows; before that,
        // findViewHolderForAdapterPosition would find nothing.
        ShadowLooper.idleMainLooper();
        RecyclerView languages = popup.getContentView().findViewById(R.id.rvLanguageList);
        // Position 4 of the language list is French.
        TextView french = (TextView) languages.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.tvLanguageItemName);
        assertEquals("French", french.getText().toString());
        languages.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Picking a language closes the popup and shows the choice as the target.
        assertFalse(popup.isShowing());
        assertEquals("French", text(R.id.tvResultLan));

        mActivity.findViewById(R.id.ivTranslate).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is up while the translation runs and closes once the queued
        // main-thread work has run.
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        // The expected result is the input prefixed with the target language name in brackets.
        assertEquals("[French] good morning", text(R.id.tvTransResult));

        mActivity.findViewById(R.id.ivCopy).performClick();
        assertEquals("[French] good morning", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(mActivity.getString(R.string.copy_success_tips), LatestToast.text());
    }

    @Test
    public void emptyTextIsNotSentAndAnEmptyResultIsNotCopied() {
        mActivity.findViewById(R.id.ivTranslate).performClick();
        ShadowLooper.idleMainLooper();
        // With empty input, no request starts, so no progress dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(R.id.tvTransResult));

        mActivity.findViewById(R.id.ivCopy).performClick();
        // Copying an empty result only shows this tip and leaves the clipboard without a clip.
        assertEquals(mActivity.getString(R.string.no_content_copy_tips), LatestToast.text());
        assertFalse(clipboard().hasPrimaryClip());
    }
}
