package flc.ast.activity;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * The text of the latest toast. utilcode's ToastUtils shows its text in a view of its own, which Robolectric's
 * toast shadow does not read.
 */
final class LatestToast {

    private LatestToast() {
    }

    static String text() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
