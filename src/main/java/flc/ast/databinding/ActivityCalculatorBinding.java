/*
 * Holds the calculator screen's three image views as final fields, so screen code can reach them
 * without looking them up. ActivityCalculatorBindingImpl finds the views and passes them in slot
 * order 1 to 3. The constructor's parameter order must therefore stay matched to those slots.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the calculator screen: the basic tab icon, back and the scientific tab icon.
 */
public abstract class ActivityCalculatorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBasics;

    @NonNull
    public final ImageView ivCalculatorBack;

    @NonNull
    public final ImageView ivScientific;

    public ActivityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBasics,
                                     ImageView ivCalculatorBack, ImageView ivScientific) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBasics = ivBasics;
        this.ivCalculatorBack = ivCalculatorBack;
        this.ivScientific = ivScientific;
    }
}
