/*
 * Binds one activity layout to typed views with no data variables. Construction finds the six id'd
 * views plus the root in one mapBindings pass over the root view, casts each slot to the type the
 * superclass constructor expects, and then requests a first rebind. That rebind only clears the
 * dirty flag, since no values are pushed into any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.StkTextView;

public class ActivityNoiseBindingImpl extends ActivityNoiseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids get slots 1 to 6; slot 0 is reserved for the root LinearLayout, so mapBindings is
        // asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNoiseBack, 1);
        sViewsWithIds.put(R.id.ivPointer, 2);
        sViewsWithIds.put(R.id.tvMax, 3);
        sViewsWithIds.put(R.id.tvCurrent, 4);
        sViewsWithIds.put(R.id.tvAverage, 5);
        sViewsWithIds.put(R.id.tvStartMeasure, 6);
    }

    public ActivityNoiseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityNoiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 2, 5, 4, 3, 6, so changing either this list or sViewsWithIds
        // without the other hands a view to the wrong constructor parameter.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (StkTextView) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind that later runs executeBindings; until then
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
