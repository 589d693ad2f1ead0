/*
 * Finds the calculator screen's views once and hands them to the parent binding. There are no
 * variables and no observed fields, so the only state is one dirty flag. The constructor maps the
 * view tree into an array of slots, clears the root's tag, tags the root with this binding and
 * marks everything dirty. Marking everything dirty schedules the first bind pass, and that pass
 * only resets the flag to zero.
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

/**
 * Binds the calculator screen. Slot 0 is the root LinearLayout.
 */
public class ActivityCalculatorBindingImpl extends ActivityCalculatorBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is an index into the array that mapBindings fills. For example, the view
        // with id ivBasics lands in bindings[1], which the private constructor casts to ImageView
        // and passes as the first view.
        sViewsWithIds.put(R.id.ivBasics, 1);
        sViewsWithIds.put(R.id.ivCalculatorBack, 2);
        sViewsWithIds.put(R.id.ivScientific, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root in slot 0 plus the three id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Setting the flag here keeps hasPendingBindings true until the first executeBindings call
        // resets it.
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
