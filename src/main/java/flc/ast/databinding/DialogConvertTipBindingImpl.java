/*
 * Concrete binding whose root is a StkRelativeLayout with three views that have ids. mapBindings
 * fills a 4-slot array and the views go to DialogConvertTipBinding in its parameter order. The
 * constructor stores itself on the root and schedules a first pass that only clears mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.container.StkRelativeLayout;

public class DialogConvertTipBindingImpl extends DialogConvertTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // tvContent takes slot 1, but the parent constructor wants the seek bar first, so slot 2
        // is cast before slot 1 below.
        viewIdMap.put(R.id.tvContent, 1);
        viewIdMap.put(R.id.sbProgress, 2);
        viewIdMap.put(R.id.tvProgress, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogConvertTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private DialogConvertTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SeekBar) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        ((StkRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts the dirty-flag cycle: the flag is set to 1, then a rebind is requested.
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
            // A non-zero value means a pass is still due; this holds from construction until
            // executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
