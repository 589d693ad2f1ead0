/*
 * Concrete binding for a RelativeLayout root with five views that have ids. mapBindings fills a
 * 6-slot array and the views go to DialogInputPasswordBinding. The constructor stores itself on
 * the root and schedules a first pass, which like every later one only clears mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public class DialogInputPasswordBindingImpl extends DialogInputPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers follow the order of ids in this map, not the parent's parameter order;
        // tvTitle is in slot 1 but is passed last.
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.etPassword, 2);
        viewIdMap.put(R.id.tvForgetPassword, 3);
        viewIdMap.put(R.id.ivCancel, 4);
        viewIdMap.put(R.id.ivConfirm, 5);
    }

    public long mDirtyFlags = -1L;

    public DialogInputPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root in slot 0 plus slots 1 to 5 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }

    private DialogInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEditText) bindings[2]
                , (StkTextView) bindings[4]
                , (StkTextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root so the binding can be found again from that view.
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
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
