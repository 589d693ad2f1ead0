/*
 * Checks that GeneralCalActivity.start launches the calculator as a new task, and that the opened
 * screen has a dark theme and evaluates keys. It drives the page inside fl_fragment with the tap
 * and text helpers of CalculatorActivityTest. A second test recreates the activity and checks that
 * the fragment container then holds one child.
 */
package com.valtaza.calculator.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.clad.yang.R;

import flc.ast.activity.CalculatorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stark.common.basic.constant.ThemeMode;

/**
 * The themed calculator that {@link GeneralCalActivity#start} opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralCalActivityTest {

    @Test
    public void startOpensAThemedWorkingCalculator() {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from an application
        // context rather than an activity, and the assertion below checks that start sets it.
        GeneralCalActivity.start(app, ThemeMode.DARK);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GeneralCalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        GeneralCalActivity activity = Robolectric.buildActivity(GeneralCalActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup before the page is looked up.
        ShadowLooper.idleMainLooper();
        View page = activity.findViewById(R.id.fl_fragment);
        // A zero LIGHT_STATUS_BAR bit means light status-bar icons, which suit the dark theme.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The container's first child is taken as the page root, and its background must be the
        // dark calculator color.
        View root = ((android.view.ViewGroup) page).getChildAt(0);
        assertEquals(ContextCompat.getColor(activity, R.color.calc_dark_bg),
                ((ColorDrawable) root.getBackground()).getColor());

        // 2×3.5 gives 7.0, shown as =7.0, and the history line records the whole expression with
        // its result.
        CalculatorActivityTest.tap(page, "2×3.5=");
        assertEquals("=7.0", CalculatorActivityTest.text(page, R.id.tvEqualExpression));
        assertEquals("2×3.5=7.0", CalculatorActivityTest.text(page, R.id.tvHistory));
    }

    @Test
    public void aRecreatedCalculatorShowsOnePage() {
        // recreate() destroys and rebuilds the activity, and the count of one checks that the
        // rebuilt screen does not hold a second page.
        GeneralCalActivity activity = Robolectric.buildActivity(GeneralCalActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fl_fragment)).getChildCount());
    }
}
