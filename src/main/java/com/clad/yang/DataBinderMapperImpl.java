/*
 * Finds a layout's binding class by name through reflection instead of a fixed table. The layout's
 * resource entry name becomes a class name in one fixed package. Layouts it cannot bind are left
 * to the two module mappers it lists as dependencies.
 */
package com.clad.yang;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's binding mapper: layout {@code activity_file_zip} binds through
 * {@code flc.ast.databinding.ActivityFileZipBindingImpl}, and so on for each data-bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The prefix that every binding class name built below starts with.
     */
    private static final String BINDING_PACKAGE = "flc.ast.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder(BINDING_PACKAGE);
        // Turns each underscore-separated word to upper camel case. For example,
        // "activity_file_zip" gives "ActivityFileZip" and then the class
        // "...ActivityFileZipBindingImpl".
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ClassNotFoundException e) {
            // When no class has that name, null tells the caller that this mapper does not bind
            // the layout.
            return null;
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure, such as a missing (component, view) constructor, is
            // rethrown with the class name that was tried.
            throw new IllegalStateException("cannot bind layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a layout with several root views, only the first one is bound. With no views the
        // result is null.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Gives 0 for every tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all". Every other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.valtaza.pdf.lib.DataBinderMapperImpl());
        result.add(new com.valtaza.calculator.DataBinderMapperImpl());
        return result;
    }
}
