/*
 * Abstract binding base that exposes a layout's seek bar and two text views as public final
 * fields. The constructor assigns them after ViewDataBinding gets the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConvertTipBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar sbProgress;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvProgress;

    /**
     * The parameter order (seek bar, then the two text views) sets the subclass's cast order.
     */
    public DialogConvertTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   SeekBar sbProgress, TextView tvContent, TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbProgress = sbProgress;
        this.tvContent = tvContent;
        this.tvProgress = tvProgress;
    }
}
