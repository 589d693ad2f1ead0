package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Views of the tools hub: a, b = ad slots (event1Container, event5Container); c to g = the entries ivCalculator, ivFlashlight, ivNoiseDetection, ivTranslator, ivTurntable.
 */
public abstract class FragmentDailyToolBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container a;

    @NonNull
    public final StkEvent5Container b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final ImageView d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ImageView f;

    @NonNull
    public final ImageView g;

    public FragmentDailyToolBinding(Object _bindingComponent, View _root, int _localFieldCount, StkEvent1Container a,
                                    StkEvent5Container b, ImageView c, ImageView d, ImageView e, ImageView f,
                                    ImageView g) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
