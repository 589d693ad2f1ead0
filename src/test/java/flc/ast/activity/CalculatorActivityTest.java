/*
 * Builds CalculatorActivity, finds the basic or scientific fragment among its fragments and types
 * on that fragment's view with tap, which maps each character to a key id and clicks it. The tests
 * read the expression line tvFunc, the result line tvEqualExpression and the history line. They
 * cover operator precedence, eight significant digits, DEL and AC, rejected input and the tab
 * switch. tap and text are public so that GeneralCalActivityTest can drive its page the same way.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.clad.yang.R;

import flc.ast.fragment.calculator.OrdinaryFragment;
import flc.ast.fragment.calculator.ScienceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calculator screen: keys typed on its basic and scientific tabs, evaluated by the shared evaluator.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity activity;

    @Before
    public void openCalculator() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Runs posted work so that the fragments' views exist before a test looks them up.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the keys named by {@code keys} on a calculator page: digits, {@code . + - × ÷ =}, D for DEL,
     * A for AC and C for the scientific tab's C.
     */
    public static void tap(View page, String keys) {
        for (char key : keys.toCharArray()) {
            int id;
            switch (key) {
                case '.': id = R.id.tvPoint; break;
                case '+': id = R.id.tvAdd; break;
                case '-': id = R.id.tvSub; break;
                case '×': id = R.id.tvMulti; break;
                case '÷': id = R.id.tvDivide; break;
                case '=': id = R.id.tvEqualSign; break;
                case 'D': id = R.id.tvDel; break;
                case 'A': id = R.id.tvAc; break;
                case 'C': id = R.id.tvChange; break;
                // Digits resolve by name, so '7' looks up tvNum7; getIdentifier returns 0 for a
                // name that does not exist.
                default: id = page.getResources().getIdentifier("tvNum" + key, "id", page.getContext().getPackageName());
            }
            // performClick returns false when the view has no click listener, so a key that is not
            // wired fails with its character in the message.
            assertTrue("key " + key, page.findViewById(id).performClick());
        }
        // One looper run after all the keys lets any work the clicks posted finish before the
        // lines are read.
        ShadowLooper.idleMainLooper();
    }

    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private View page(Class<? extends Fragment> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                // requireView throws if the fragment has no view yet.
                return fragment.requireView();
            }
        }
        throw new AssertionError(cls + " not added");
    }

    @Test
    public void multiplicationGoesFirstAndTheResultShowsWithHistory() {
        View page = page(OrdinaryFragment.class);
        tap(page, "1+2×3");
        assertEquals("1+2×3", text(page, R.id.tvFunc));
        tap(page, "=");
        assertEquals("=7.0", text(page, R.id.tvEqualExpression));
        assertEquals(50f, ((TextView) page.findViewById(R.id.tvEqualExpression)).getTextSize(), 0f);
        assertEquals(30f, ((TextView) page.findViewById(R.id.tvFunc)).getTextSize(), 0f);
        assertEquals("1+2×3=7.0", text(page, R.id.tvHistory));
    }

    @Test
    public void longResultsKeepEightSignificantDigits() {
        View page = page(OrdinaryFragment.class);
        tap(page, "1÷3=");
        // 1÷3 is cut to eight significant digits: 0.33333333.
        assertEquals("=0.33333333", text(page, R.id.tvEqualExpression));
        // a key after = starts a new expression; an operator carries the result on
        tap(page, "÷4-.5=");
        // 0.33333333÷4 = 0.0833333325, and minus 0.5 gives -0.4166666675, which rounds to eight
        // digits as -0.41666667.
        assertEquals("=-0.41666667", text(page, R.id.tvEqualExpression));
        assertEquals("0.33333333÷4-0.5=-0.41666667", text(page, R.id.tvHistory));
    }

    @Test
    public void delRemovesTheLastKeyAndAcClearsTheLines() {
        View page = page(OrdinaryFragment.class);
        tap(page, "12.5×");
        // D after the operator removes only the ×.
        tap(page, "D");
        assertEquals("12.5", text(page, R.id.tvFunc));
        // Two more D remove the 5 and the point, leaving 12, and the point is then typed again.
        tap(page, "DD.");
        assertEquals("12.", text(page, R.id.tvFunc));
        tap(page, "A");
        assertEquals("", text(page, R.id.tvFunc));
        assertEquals("", text(page, R.id.tvEqualExpression));
        // D right after a result leaves the expression line empty.
        tap(page, "7=D");
        assertEquals("", text(page, R.id.tvFunc));
    }

    @Test
    public void invalidExpressionsShowNoResult() {
        View page = page(OrdinaryFragment.class);
        // Division by zero shows no result and keeps the expression as typed.
        tap(page, "5÷0=");
        assertEquals("", text(page, R.id.tvEqualExpression));
        assertEquals("5÷0", text(page, R.id.tvFunc));
        // an operator on an empty line is not typed
        tap(page, "A+");
        assertEquals("", text(page, R.id.tvFunc));
        // an operator first: a negative result carried on
        tap(page, "1-4=+3=");
        // Carrying -3.0 on makes the expression start with an operator, so the second = gives no
        // result.
        assertEquals("-3.0+3", text(page, R.id.tvFunc));
        assertEquals("", text(page, R.id.tvEqualExpression));
        // an operator last
        tap(page, "A5+3D=");
        assertEquals("", text(page, R.id.tvEqualExpression));
        // the check goes on past a non-zero divisor
        tap(page, "A1÷0.5÷0=");
        assertEquals("", text(page, R.id.tvEqualExpression));
        // 9÷0.5 passes the divisor check, but the trailing + still blocks a result.
        tap(page, "A9÷0.5+=");
        assertEquals("", text(page, R.id.tvEqualExpression));
        // a second point in a number is not typed
        tap(page, "A1.5.+2=");
        assertEquals("=3.5", text(page, R.id.tvEqualExpression));
    }

    @Test
    public void scientificTabSwitchesIconsAndEvaluatesTheSameWay() {
        activity.findViewById(R.id.ivScientific).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.akx, shadowOf(((ImageView) activity.findViewById(R.id.ivScientific)).getDrawable())
                .getCreatedFromResId());
        assertEquals(R.drawable.ajc1, shadowOf(((ImageView) activity.findViewById(R.id.ivBasics)).getDrawable())
                .getCreatedFromResId());
        View science = page(ScienceFragment.class);
        assertTrue(science.isShown());
        assertFalse(page(OrdinaryFragment.class).isShown());
        // 10÷4 is 2.5, and minus 1 gives 1.5.
        tap(science, "10÷4-1=");
        assertEquals("=1.5", text(science, R.id.tvEqualExpression));
        // C on the scientific tab empties the expression line.
        tap(science, "C");
        assertEquals("", text(science, R.id.tvFunc));
    }
}
