/*
 * Concrete binding for a RelativeLayout root with three views that have ids. mapBindings fills a
 * 4-slot array and the views go to DialogAddOptionBinding. The constructor ends by storing itself
 * on the root and marking itself dirty.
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

public class DialogAddOptionBindingImpl extends DialogAddOptionBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the root and the ids in
     * viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.etText, 1);
        viewIdMap.put(R.id.ivCancel, 2);
        viewIdMap.put(R.id.ivConfirm, 3);
    }

    /**
     * Every bit is set at first; invalidateAll narrows it to 1 and executeBindings to 0, each
     * under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public DialogAddOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private DialogAddOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEditText) bindings[1]
                , (StkTextView) bindings[2]
                , (StkTextView) bindings[3]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
