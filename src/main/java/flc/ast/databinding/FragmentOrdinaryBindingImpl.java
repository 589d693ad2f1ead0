/*
 * Builds the basic calculator tab's binding from an inflated LinearLayout root. mapBindings places
 * the 21 TextViews by id in slots 1 to 21 of a 22-slot array, and the private constructor casts
 * them and passes them up through FragmentOrdinaryBinding to the library binding, then clears the
 * root's tag, tags the root with this binding and schedules a first rebind. The dirty flag,
 * guarded by the object's lock, is the only state this class keeps.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

/**
 * Binds the basic calculator tab. Slot 0 is the root LinearLayout.
 */
public class FragmentOrdinaryBindingImpl extends FragmentOrdinaryBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the alphabetical order of the id names, matching the parameter order of
        // FragmentOrdinaryBinding, so tvAc as slot 1 becomes the first TextView argument and tvSub
        // as slot 21 the last.
        sViewsWithIds.put(R.id.tvAc, 1);
        sViewsWithIds.put(R.id.tvAdd, 2);
        sViewsWithIds.put(R.id.tvDel, 3);
        sViewsWithIds.put(R.id.tvDivide, 4);
        sViewsWithIds.put(R.id.tvEqualExpression, 5);
        sViewsWithIds.put(R.id.tvEqualSign, 6);
        sViewsWithIds.put(R.id.tvFunc, 7);
        sViewsWithIds.put(R.id.tvHistory, 8);
        sViewsWithIds.put(R.id.tvMulti, 9);
        sViewsWithIds.put(R.id.tvNum0, 10);
        sViewsWithIds.put(R.id.tvNum1, 11);
        sViewsWithIds.put(R.id.tvNum2, 12);
        sViewsWithIds.put(R.id.tvNum3, 13);
        sViewsWithIds.put(R.id.tvNum4, 14);
        sViewsWithIds.put(R.id.tvNum5, 15);
        sViewsWithIds.put(R.id.tvNum6, 16);
        sViewsWithIds.put(R.id.tvNum7, 17);
        sViewsWithIds.put(R.id.tvNum8, 18);
        sViewsWithIds.put(R.id.tvNum9, 19);
        sViewsWithIds.put(R.id.tvPoint, 20);
        sViewsWithIds.put(R.id.tvSub, 21);
    }

    private long mDirtyFlags = -1L;

    public FragmentOrdinaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 21 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentOrdinaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // From -1 at construction, this narrows the flag to 1; either value makes
            // hasPendingBindings true.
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
        // No layout variables exist, so any variable is ignored and true is reported.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so completing a rebind means just clearing the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
