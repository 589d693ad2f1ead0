/*
 * Covers the turntable screen and its options editor. The wheel is read through its container's
 * turnTable and adapter, and options go through TurntableDataSaver, which both screens share. Each
 * test saves a known option list first and then drives the screens. The looper is idled before and
 * after row taps so rows exist and posted work finishes. The tests check spinning, editing and
 * saving, the eight-option limit, and that a save keeps the initialised flag the tools hub checks
 * before seeding.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;
import com.valtaza.customview.turntable.StkTurnTableItem;
import com.valtaza.customview.turntable.TurnTableView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stark.common.basic.utils.SPUtil;
import store.TurntableDataSaver;

/**
 * The turntable: spinning delivers the option under the pointer; the options screen adds, deletes and saves
 * options (at most eight), which the wheel then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class TurntableActivityTest {

    /**
     * Four options, so each takes 90 degrees of the wheel.
     */
    private static final List<String> DEFAULTS = Arrays.asList("Noodles", "Rice", "Dumplings", "Hot pot");

    @Before
    public void useThisTestsApp() {
        // utilcode keeps the first Application it saw; each Robolectric test has its own.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Lists the text of every wheel item in adapter order, the order the wheel draws them.
     */
    private static List<String> wheelTexts(TurntableActivity activity) {
        TurnTableView wheel = ((com.valtaza.customview.turntable.StkTurnTableContainer)
                activity.findViewById(R.id.turnTableContainer)).turnTable;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < wheel.adapter.getItemCount(); i++) {
            texts.add(((StkTurnTableItem) wheel.adapter.getItem(i)).text);
        }
        return texts;
    }

    /**
     * Idles before the tap so the row's view holder exists. A viewId of 0 taps the whole row; any
     * other value taps that child view. Idling afterwards lets posted dialog or list work finish.
     */
    private static void clickRow(SetOptionActivity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.rvOptionList);
        ShadowLooper.idleMainLooper();
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spinDeliversTheOptionUnderThePointer() {
        TurntableDataSaver.saveOptions(DEFAULTS);
        TurntableActivity activity = Robolectric.buildActivity(TurntableActivity.class).setup().get();
        assertEquals(DEFAULTS, wheelTexts(activity));

        // Starting sets spinning; six seconds of main-looper time lets the spin run to its stop.
        activity.findViewById(R.id.ivStart).performClick();
        TurnTableView wheel = ((com.valtaza.customview.turntable.StkTurnTableContainer)
                activity.findViewById(R.id.turnTableContainer)).turnTable;
        assertTrue(wheel.spinning);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // Turned clockwise by the stop angle, the wheel shows under 12 o'clock the item that sat at
        // (360 - angle) degrees; items are 90 degrees apart, item 0 at the top.
        int expected = Math.round((360 - wheel.spinAngle) / 90f) % DEFAULTS.size();
        // For example, a stop angle of 100 gives 260 / 90 = 2.89, which rounds to 3, "Hot pot". An
        // angle of 10 gives 350 / 90 = 3.89, which rounds to 4, and 4 % 4 wraps to 0, "Noodles".
        assertEquals(DEFAULTS.get(expected), LatestToast.text());
        assertFalse(wheel.spinning);
    }

    @Test
    public void optionsScreenAddsDeletesAndSavesWhatTheWheelThenShows() {
        TurntableDataSaver.saveOptions(DEFAULTS);
        ActivityController<TurntableActivity> wheelScreen = Robolectric.buildActivity(TurntableActivity.class).setup();
        wheelScreen.get().findViewById(R.id.ivCustom).performClick();
        Intent next = shadowOf(wheelScreen.get()).getNextStartedActivity();
        assertEquals(SetOptionActivity.class.getName(), next.getComponent().getClassName());
        // The wheel screen is paused and stopped as if the options screen covered it, so resuming
        // it later reloads what was saved.
        wheelScreen.pause().stop();

        SetOptionActivity options = Robolectric.buildActivity(SetOptionActivity.class, next).setup().get();
        // Four options plus a trailing empty row used for adding a new one.
        assertEquals(5, options.optionAdapter.getItemCount());
        // Tapping the empty row 4 opens the text dialog that adds an option.
        clickRow(options, 4, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Curry");
        dialog.findViewById(R.id.ivConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Deletes row 1, "Rice". The new option "Curry" sits before the empty row, which stays
        // last.
        clickRow(options, 1, R.id.ivOptionItemDelete);
        assertEquals(Arrays.asList("Noodles", "Dumplings", "Hot pot", "Curry", ""), options.optionAdapter.getData());

        options.findViewById(R.id.tvSave).performClick();
        assertTrue(options.isFinishing());
        assertEquals(options.getString(R.string.save_success), LatestToast.text());
        wheelScreen.start().resume();
        // The wheel shows the saved options without the empty adding row.
        assertEquals(Arrays.asList("Noodles", "Dumplings", "Hot pot", "Curry"), wheelTexts(wheelScreen.get()));
    }

    @Test
    public void ninthOptionIsRefusedAndAnEmptyOneIsNotAdded() {
        // Seven options give eight rows, with the empty adding row at position 7.
        TurntableDataSaver.saveOptions(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        SetOptionActivity options = Robolectric.buildActivity(SetOptionActivity.class).setup().get();
        clickRow(options, 7, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivConfirm).performClick();
        // Confirming an empty text shows this toast and adds nothing, so the count stays at eight.
        assertEquals(options.getString(R.string.please_input_text), LatestToast.text());
        assertEquals(8, options.optionAdapter.getItemCount());

        clickRow(options, 7, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etText)).setText("8");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        // Eight options leave no row to add a ninth.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8"), options.optionAdapter.getData());
        // Clears the dialog record so the check below sees whether this tap opens any new dialog.
        ShadowDialog.reset();
        clickRow(options, 7, 0);
        // Row 7 now holds option "8", and tapping it opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedOptionsSurviveTheHubsSeeding() {
        // The hub seeds its defaults only while TURNTABLE_IS_INIT is unset; its seeding save sets it.
        assertFalse(SPUtil.getBoolean(RuntimeEnvironment.getApplication(), "TURNTABLE_IS_INIT", false));
        // The data saver sets the flag as part of saving.
        TurntableDataSaver.saveOptions(DEFAULTS);
        assertTrue(SPUtil.getBoolean(RuntimeEnvironment.getApplication(), "TURNTABLE_IS_INIT", false));

        SetOptionActivity options = Robolectric.buildActivity(SetOptionActivity.class).setup().get();
        // Deleting "Noodles" and saving writes the remaining three while the flag stays set, so
        // the hub will not overwrite them with its defaults.
        clickRow(options, 0, R.id.ivOptionItemDelete);
        options.findViewById(R.id.tvSave).performClick();
        assertTrue(SPUtil.getBoolean(RuntimeEnvironment.getApplication(), "TURNTABLE_IS_INIT", false));
        assertEquals(Arrays.asList("Rice", "Dumplings", "Hot pot"), TurntableDataSaver.loadOptions());
    }
}
