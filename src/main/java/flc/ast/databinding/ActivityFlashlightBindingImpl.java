/*
 * Resolves the flashlight screen's three views into slots and passes them to the parent
 * constructor. The parent stores the back image under the name ivBack. The constructor then tags
 * the root and invalidates, so the binding is pending until its first pass. The synchronized
 * blocks guard the flag, so a write on one thread is seen by a read on another.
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

/**
 * Binds the flashlight screen. Slot 0 is the root LinearLayout; it has no variables, so a bind
 * pass only clears the dirty flag.
 */
public class ActivityFlashlightBindingImpl extends ActivityFlashlightBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ivFlashlightBack is slot 1, so bindings[1] becomes the parent constructor's first view
        // argument. The parent stores that view in ivBack.
        sViewsWithIds.put(R.id.ivFlashlightBack, 1);
        sViewsWithIds.put(R.id.ivFlashlightSwitch, 2);
        sViewsWithIds.put(R.id.tvFlashlightStatus, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityFlashlightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root slot plus three id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityFlashlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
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
            // This returns true from construction until executeBindings runs, because the
            // constructor's invalidateAll sets the flag to 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
