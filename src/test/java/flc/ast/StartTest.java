/*
 * Drives the launcher found by resolving a MAIN/LAUNCHER intent in this package and checks the
 * terms dialog it shows on a first start. Agreeing starts HomeAc and finishes the launcher, and a
 * second start then goes home with no dialog. Declining exits with status 0, which a temporary
 * SecurityManager catches. The first link in the terms message opens the bundled terms page, and
 * startLauncher is also used by FirstScreen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AlertDialog;

import com.clad.yang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

/**
 * The app's start: the launcher found through the manifest, the terms dialog on the first start, the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the activity that the manifest names as the launcher.
     */
    static ActivityController<? extends Activity> startLauncher() throws ClassNotFoundException {
        // setPackage limits resolution to this app, so only its own launcher can match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken, and with no match get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, main).setup();
    }

    @Test
    public void firstStartShowsTermsAndAgreeLeadsHomeOnce() throws Exception {
        Activity launcher = startLauncher().get();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeAc.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Clears the recorded dialogs so that the null check below sees only what the second start
        // shows; after agreeing, that start must show no terms.
        ShadowDialog.reset();
        Activity again = startLauncher().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeAc.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitLeavesTheApp() throws Exception {
        Activity launcher = startLauncher().get();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        // The current manager is saved so that the finally block can restore it for the rest of
        // the run.
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        // checkExit records the code and throws, so System.exit cannot end the test JVM.
        // checkPermission is left empty so that no other permission check is refused while this
        // manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        // The SecurityException may come out of the click itself or out of the looper run,
        // depending on when exit is called.
        try {
            terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
        } catch (SecurityException expected) {
            // the app asked the runtime to exit
        } finally {
            System.setSecurityManager(previous);
        }
        // status stays -1 unless exit was reached.
        assertEquals(0, status[0]);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void termsLinkOpensItsPage() throws Exception {
        Activity launcher = startLauncher().get();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        android.text.Spanned message = (android.text.Spanned)
                ((android.widget.TextView) terms.findViewById(android.R.id.message)).getText();
        android.text.style.ClickableSpan[] links = message.getSpans(0, message.length(),
                android.text.style.ClickableSpan.class);
        // The message must carry exactly two clickable links, and the first is expected to open
        // the terms.
        assertEquals(2, links.length);
        links[0].onClick(terms.findViewById(android.R.id.message));
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(page);
        // The page is passed as a url extra that points into the app's assets.
        assertEquals("file:///android_asset/terms.html", page.getStringExtra("url"));
        assertEquals(launcher.getString(R.string.terms_title),
                ((android.widget.TextView) terms.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
