// Stand-in for the maker's ad and statistics service (stark.common.basic), which is not rebuilt.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where a screen reports itself and offers its ad slots. No ad or statistics service is rebuilt, so the
 * slots stay empty.
 */
public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
    }

    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
