/*
 * Binds a layout made of a LinearLayout root and eight views with ids. The constructor finds the
 * views with mapBindings, passes them to the parent binding, clears the root's tag, stores itself
 * on the root and marks itself dirty. The layout has no variables or observed fields, so each
 * binding pass only clears mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public class ActivityTranslateBindingImpl extends ActivityTranslateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 of the bindings array is the root, so the eight ids take slots 1 to 8 and
        // mapBindings is asked for 9 slots.
        viewIdMap.put(R.id.ivTranslateBack, 1);
        viewIdMap.put(R.id.event1Container, 2);
        viewIdMap.put(R.id.llResultLan, 3);
        viewIdMap.put(R.id.tvResultLan, 4);
        viewIdMap.put(R.id.etInput, 5);
        viewIdMap.put(R.id.ivTranslate, 6);
        viewIdMap.put(R.id.tvTransResult, 7);
        viewIdMap.put(R.id.ivCopy, 8);
    }

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists; it
     * is read and written under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public ActivityTranslateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }

    private ActivityTranslateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 5
        // (etInput) comes first and slot 2 second.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (StkEvent1Container) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (StkLinearLayout) bindings[3]
                , (StkTextView) bindings[4]
                , (TextView) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value and returns true; executeBindings reads no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
