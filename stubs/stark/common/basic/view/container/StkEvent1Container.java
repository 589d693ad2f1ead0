// Stand-in for the maker's framework (stark.common.basic), which no registry serves: an ad slot.
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slot a screen hands to {@link stark.common.basic.event.EventStatProxy#statEvent1}; it stays empty.
 */
public class StkEvent1Container extends FrameLayout {

    public StkEvent1Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
