/*
 * Maps the calculator's two layout ids straight to their binding classes. Any other id gives null.
 * It depends on no other mapper.
 */
package com.valtaza.calculator;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;
import com.valtaza.calculator.databinding.ActivityCalGeneralBindingImpl;
import com.valtaza.calculator.databinding.FragmentCalGeneralBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The calculator module's binding mapper: its two layouts bind through
 * {@code com.valtaza.calculator.databinding}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Compared against resource ids, so an id from any other layout falls through to null.
        if (layoutId == R.layout.activity_cal_general) {
            return new ActivityCalGeneralBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_cal_general) {
            return new FragmentCalGeneralBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Binds only the first root view. A null or empty array gives null.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Gives 0 for every tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all".
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No further mappers are consulted after this one.
        return Collections.emptyList();
    }
}
