/*
 * Holds seven views of a tools screen as final public fields: two event containers and five
 * ImageView entries. A subclass finds them in the inflated layout and hands them to the
 * constructor by position, after the base class has taken the binding component, root and count of
 * observed fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Views of the tools hub: the two ad slots and the entries of the calculator, flashlight, noise meter, translator and turntable.
 */
public abstract class FragmentDailyToolBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container event1Container;

    @NonNull
    public final StkEvent5Container event5Container;

    @NonNull
    public final ImageView ivCalculator;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final ImageView ivNoiseDetection;

    @NonNull
    public final ImageView ivTranslator;

    @NonNull
    public final ImageView ivTurntable;

    /**
     * Five parameters share the ImageView type, so reordered arguments still compile but attach
     * the wrong entry to a field; the subclass passes slots 1 to 7 in exactly this order.
     */
    public FragmentDailyToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    StkEvent1Container event1Container, StkEvent5Container event5Container,
                                    ImageView ivCalculator, ImageView ivFlashlight, ImageView ivNoiseDetection,
                                    ImageView ivTranslator, ImageView ivTurntable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivCalculator = ivCalculator;
        this.ivFlashlight = ivFlashlight;
        this.ivNoiseDetection = ivNoiseDetection;
        this.ivTranslator = ivTranslator;
        this.ivTurntable = ivTurntable;
    }
}
