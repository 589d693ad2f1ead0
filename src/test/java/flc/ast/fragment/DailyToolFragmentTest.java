/*
 * Checks the tools page of the home screen. Each of its five entries starts its own screen, and
 * the calculator computes once opened. The setup switches home to the tools hub and idles the
 * looper. The open helper clicks an entry and consumes the intent it started. The second test
 * shows that the turntable defaults from resources are stored the first time the hub shows and are
 * not restored after other options are saved.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import flc.ast.HomeAc;
import flc.ast.activity.CalculatorActivity;
import flc.ast.activity.CalculatorActivityTest;
import flc.ast.activity.FlashlightActivity;
import flc.ast.activity.NoiseActivity;
import flc.ast.activity.TranslateActivity;
import flc.ast.activity.TurntableActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import store.TurntableDataSaver;

/**
 * The tools hub on the home: its five entries, and the turntable options it seeds.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyToolFragmentTest {

    private HomeAc home;

    @Before
    public void openToolsHub() {
        // utilcode must use this test's application before home starts.
        Utils.init(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeAc.class).setup().get();
        // Switching to the tools tab attaches its page, and idling the looper lets that finish
        // before entries are clicked.
        home.findViewById(R.id.tvToolHub).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns and consumes the intent the click started, so every call sees only its own entry's
     * screen.
     */
    private Intent open(int entry) {
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndTheCalculatorWorks() {
        assertTrue(home.findViewById(R.id.tvToolHub).isSelected());
        // Entries and their expected screens are parallel arrays, matched by index.
        int[] entries = {R.id.ivFlashlight, R.id.ivNoiseDetection, R.id.ivTranslator, R.id.ivTurntable};
        Class<?>[] screens = {FlashlightActivity.class, NoiseActivity.class, TranslateActivity.class,
                TurntableActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), open(entries[i]).getComponent().getClassName());
        }

        Intent calculator = open(R.id.ivCalculator);
        assertEquals(CalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        // The calculator is built from the intent the entry started, and idling lets its page
        // fragment attach before keys are tapped.
        Activity screen = Robolectric.buildActivity(CalculatorActivity.class, calculator).setup().get();
        ShadowLooper.idleMainLooper();
        View page = screen.findViewById(R.id.flFragment);
        CalculatorActivityTest.tap(page, "9-1.5=");
        // 9 - 1.5 gives 7.5, which the equals line shows after an "=".
        assertEquals("=7.5", CalculatorActivityTest.text(page, R.id.tvEqualExpression));
    }

    @Test
    public void hubSeedsTheTurntableDefaultsOnce() {
        // Opening the hub has stored the resource default list as the turntable options.
        assertEquals(Arrays.asList(home.getResources().getStringArray(R.array.turntable_data)),
                TurntableDataSaver.loadOptions());
        TurntableDataSaver.saveOptions(Collections.singletonList("Tea"));
        home.findViewById(R.id.tvToolHub).performClick();
        ShadowLooper.idleMainLooper();
        // Showing the hub a second time keeps the saved "Tea" rather than seeding the defaults
        // again.
        assertEquals(Collections.singletonList("Tea"), TurntableDataSaver.loadOptions());
    }
}
