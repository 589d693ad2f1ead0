package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Views of the hardware info screen, taken in the alphabetical order of their ids. The back image,
 * the model line and the memory line are held under the names the screen reads: ivBack, tvModel
 * and tvRam.
 */
public abstract class ActivityHardwareInfoBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container event1Container;

    @NonNull
    public final StkEvent5Container event5Container;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvCpu;

    @NonNull
    public final TextView tvRam;

    @NonNull
    public final TextView tvResolution;

    @NonNull
    public final TextView tvStorage;

    public ActivityHardwareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       StkEvent1Container event1Container, StkEvent5Container event5Container,
                                       ImageView ivHardwareInfoBack, TextView tvBasicInfo, TextView tvCpu,
                                       TextView tvMemory, TextView tvResolution, TextView tvStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivBack = ivHardwareInfoBack;
        this.tvModel = tvBasicInfo;
        this.tvCpu = tvCpu;
        this.tvRam = tvMemory;
        this.tvResolution = tvResolution;
        this.tvStorage = tvStorage;
    }
}
