package flc.ast.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import util.PathUtil;

/**
 * What the file screens' tests do alike: grant storage, follow a tap to the screen it opens, tap a list
 * row, wait for background work, read the last toast.
 */
final class FileScreens {

    private FileScreens() {
    }

    /**
     * Gives the device a mounted shared storage, so that the app's folders lie in its files folder there, and
     * the app access to all files.
     */
    static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        assertFalse(PathUtil.getRootPath().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Taps the view {@code id} of {@code from} and starts the screen it opens.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the list out on a phone-sized screen and taps the view {@code id} of row {@code position}
     * (the row itself for {@code View.NO_ID}).
     */
    static void tapRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets background work and the main looper run, its clock included, until {@code condition} holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * @return the text of the last toast, which utilcode draws in its own view
     */
    static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString();
    }
}
