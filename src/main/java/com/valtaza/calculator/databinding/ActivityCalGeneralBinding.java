/*
 * Holds the screen's one view with an id, the container that GeneralCalActivity's page is placed
 * in, and passes the local field count on to ViewDataBinding.
 */
package com.valtaza.calculator.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the themed calculator screen: the page container.
 */
public abstract class ActivityCalGeneralBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flFragment;

    public ActivityCalGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout flFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
    }
}
