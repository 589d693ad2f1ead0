package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the flashlight screen, taken in the alphabetical order of their ids; the back image
 * (ivFlashlightBack) is held as ivBack, the name the screen reads.
 */
public abstract class ActivityFlashlightBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlashlightSwitch;

    @NonNull
    public final TextView tvFlashlightStatus;

    public ActivityFlashlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivFlashlightBack, ImageView ivFlashlightSwitch,
                                     TextView tvFlashlightStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivFlashlightBack;
        this.ivFlashlightSwitch = ivFlashlightSwitch;
        this.tvFlashlightStatus = tvFlashlightStatus;
    }
}
