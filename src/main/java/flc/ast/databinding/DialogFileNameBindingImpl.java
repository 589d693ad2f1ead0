/*
 * Concrete binding for a RelativeLayout root with three views that have ids. mapBindings fills a
 * 4-slot array and the views are handed to DialogFileNameBinding. The constructor stores itself on
 * the root, then requests a pass that only clears the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public class DialogFileNameBindingImpl extends DialogFileNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.etName, 1);
        viewIdMap.put(R.id.ivCancel, 2);
        viewIdMap.put(R.id.ivConfirm, 3);
    }

    /**
     * The value -1 sets every bit, so the binding counts as pending before invalidateAll has run.
     */
    public long mDirtyFlags = -1L;

    public DialogFileNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns the root in slot 0 and each viewIdMap id at its mapped slot, 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private DialogFileNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEditText) bindings[1]
                , (StkTextView) bindings[2]
                , (StkTextView) bindings[3]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released; it schedules the pass rather than running it.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the count is 0), so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
