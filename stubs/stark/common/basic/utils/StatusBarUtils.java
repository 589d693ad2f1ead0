// Stand-in for the maker's framework (stark.common.basic), which no registry serves: status bar styling.
package stark.common.basic.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Lays a screen out under a transparent status bar and picks the colour of the status bar's icons.
 */
public class StatusBarUtils {

    private final Activity mActivity;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /**
     * Makes the status bar transparent, with the screen drawn beneath it.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            View decor = mActivity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Makes the status bar transparent with the screen drawn beneath it, adding {@code flag} (for example
     * {@link View#SYSTEM_UI_FLAG_LIGHT_STATUS_BAR} for dark icons) to the system UI flags.
     */
    public static void setStatusBarTranslate(Activity activity, int flag) {
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | flag);
    }

    /**
     * @param dark true for dark icons on a light bar, false for light icons on a dark bar
     */
    public static void setSystemStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
