/*
 * Concrete binding for a RelativeLayout root with three views that have ids. mapBindings fills a
 * 4-slot array and the views go to DialogInputAnswerBinding. The constructor stores itself on the
 * root and marks itself dirty for a pass that only clears the flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public class DialogInputAnswerBindingImpl extends DialogInputAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // ivConfirm is slot 1, tvQuestion slot 2 and etAnswer slot 3; the constructor call below
        // reorders them so the edit text comes first, as the parent expects.
        viewIdMap.put(R.id.ivConfirm, 1);
        viewIdMap.put(R.id.tvQuestion, 2);
        viewIdMap.put(R.id.etAnswer, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogInputAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private DialogInputAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEditText) bindings[3]
                , (ImageView) bindings[1]
                , (StkTextView) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first pass.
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
            // Returns true from construction until a pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (the count passed in the constructor is 0), so there is nothing
        // to rebind on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
