/*
 * Holds the home screen's views as final fields: the FrameLayout flHub and five TextViews for the
 * two hub tabs and the three entries. ActivityHomeBindingImpl finds these views and passes them in
 * slot order 1 to 6.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the home: the hub container, the two hub tabs and the three entries.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flHub;

    @NonNull
    public final TextView tvFileHub;

    @NonNull
    public final TextView tvHardware;

    @NonNull
    public final TextView tvReceive;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvToolHub;

    /**
     * The parameter order must match slots 1 to 6 in ActivityHomeBindingImpl. flHub comes first
     * and is the only FrameLayout.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flHub,
                               TextView tvFileHub, TextView tvHardware, TextView tvReceive, TextView tvSend,
                               TextView tvToolHub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHub = flHub;
        this.tvFileHub = tvFileHub;
        this.tvHardware = tvHardware;
        this.tvReceive = tvReceive;
        this.tvSend = tvSend;
        this.tvToolHub = tvToolHub;
    }
}
