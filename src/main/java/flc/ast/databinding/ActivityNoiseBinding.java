package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

/**
 * Views of the noise meter. The constructor takes them in the alphabetical order of their ids
 * (ivNoiseBack, ivPointer, tvAverage, tvCurrent, tvMax, tvStartMeasure); the back image and the
 * current level are held under the names the screen reads, ivBack and tvDecibel.
 */
public abstract class ActivityNoiseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPointer;

    @NonNull
    public final TextView tvAverage;

    @NonNull
    public final TextView tvDecibel;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final StkTextView tvStartMeasure;

    public ActivityNoiseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNoiseBack,
                                ImageView ivPointer, TextView tvAverage, TextView tvCurrent, TextView tvMax,
                                StkTextView tvStartMeasure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivNoiseBack;
        this.ivPointer = ivPointer;
        this.tvAverage = tvAverage;
        this.tvDecibel = tvCurrent;
        this.tvMax = tvMax;
        this.tvStartMeasure = tvStartMeasure;
    }
}
