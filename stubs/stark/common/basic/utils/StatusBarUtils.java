// Stand-in for the maker's framework (stark.common.basic), which no registry serves: status bar styling.
package stark.common.basic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lays a screen out under a transparent status bar.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent with the screen drawn beneath it, adding {@code flag} (for example
     * {@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR} for dark icons) to the system UI flags.
     */
    public static void setStatusBarTranslate(Activity activity, int flag) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | flag);
    }
}
