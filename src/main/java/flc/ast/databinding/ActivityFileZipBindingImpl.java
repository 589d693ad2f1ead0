/*
 * Builds the binding for the compress and extract screen. It maps the view tree into seven slots,
 * casts slots 1 to 6 for the parent and tracks one dirty flag. With no variables and no observed
 * fields, a bind pass does nothing but reset the flag. Code that calls hasPendingBindings sees
 * true only between an invalidation and the next executeBindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.clad.yang.R;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Binds the compress and extract screen. Slot 0 is the root LinearLayout.
 */
public class ActivityFileZipBindingImpl extends ActivityFileZipBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are the slot numbers for mapBindings. For example, tvZipTitle is slot 6, so
        // bindings[6] is cast to TextView and ends up in the parent's tvZipTitle field.
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.ivFileZipBack, 2);
        sViewsWithIds.put(R.id.ivFileZipStart, 3);
        sViewsWithIds.put(R.id.rvZipList, 4);
        sViewsWithIds.put(R.id.tvZipNoData, 5);
        sViewsWithIds.put(R.id.tvZipTitle, 6);
    }

    private long mDirtyFlags = -1L;

    public ActivityFileZipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root slot plus the six id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityFileZipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This dirties the binding and requests the first pass, which clears the flag.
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
        // This stores nothing and reports true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
