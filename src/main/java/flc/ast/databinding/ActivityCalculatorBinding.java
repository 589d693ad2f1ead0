package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the calculator screen: a = basic tab icon (ivBasics), b = back (ivCalculatorBack), c = scientific tab icon (ivScientific).
 */
public abstract class ActivityCalculatorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView c;

    public ActivityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView a,
                                     ImageView b, ImageView c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
