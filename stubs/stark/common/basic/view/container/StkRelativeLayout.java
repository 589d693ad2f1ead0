// Stand-in for the maker's framework (stark.common.basic), which no registry serves: a layout container.
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The framework's RelativeLayout; here a plain one.
 */
public class StkRelativeLayout extends RelativeLayout {

    public StkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
