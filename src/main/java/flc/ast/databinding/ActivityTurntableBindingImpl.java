/*
 * Concrete binding for the four-view layout. It maps a LinearLayout root plus four ids into a
 * 5-slot array, hands the views to ActivityTurntableBinding, stores itself on the root and
 * schedules a first pass. That pass, like every later one, binds nothing and only clears
 * mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;
import com.valtaza.customview.turntable.StkTurnTableContainer;

public class ActivityTurntableBindingImpl extends ActivityTurntableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots start at 1 because mapBindings puts the root in slot 0; four ids plus the root
        // give the size 5 used below.
        viewIdMap.put(R.id.ivTurntableBack, 1);
        viewIdMap.put(R.id.ivCustom, 2);
        viewIdMap.put(R.id.turnTableContainer, 3);
        viewIdMap.put(R.id.ivStart, 4);
    }

    public long mDirtyFlags = -1L;

    public ActivityTurntableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap));
    }

    private ActivityTurntableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 (ivCustom), 4 (ivStart), 1 (ivTurntableBack) and 3 are passed in the parent's
        // parameter order, so changing viewIdMap alone would hand the wrong view to a field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (StkTurnTableContainer) bindings[3]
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
        // Posts the rebind instead of running it, after the lock is released.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
