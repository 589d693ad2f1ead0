/*
 * Builds the send screen binding. It maps the view tree into five slots, casts slots 1 to 4 to
 * their view types and passes them to the parent. A single flag records whether a bind pass is
 * pending. Since nothing here is a variable or an observed field, each pass only clears that flag.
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
 * Binds the send screen. Slot 0 is the root LinearLayout.
 */
public class ActivityFileTransferBindingImpl extends ActivityFileTransferBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are the slot numbers for mapBindings. For example, rvTransferTab goes to
        // bindings[3], which is cast to RecyclerView and becomes the parent's rvTransferTab.
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.ivFileTransferBack, 2);
        sViewsWithIds.put(R.id.rvTransferTab, 3);
        sViewsWithIds.put(R.id.tvSend, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivityFileTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root in slot 0 plus the four id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityFileTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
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
        // requestRebind schedules a pass rather than running one at once. The flag stays at 1
        // until executeBindings later sets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change can mark this binding dirty. This matches the
        // local field count of 0 that the constructor passes up.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
