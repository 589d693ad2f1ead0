/*
 * Creates the file tools screen binding from an inflated LinearLayout root. mapBindings fills a
 * ten-slot array by view id, and the private constructor casts slots 1 to 9 into the parent's nine
 * fields, clears the root's tag and tags the root with this binding; invalidateAll then marks the
 * binding dirty and requests a rebind. Since the layout declares no variables, executeBindings
 * just clears the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.clad.yang.R;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Binds the file hub. Slot 0 is the root LinearLayout.
 */
public class FragmentFileManageBindingImpl extends FragmentFileManageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map in alphabetical order of their names, which is also the parent constructor's
        // parameter order, so slot n feeds the nth view argument.
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.event5Container, 2);
        sViewsWithIds.put(R.id.ivFileCompress, 3);
        sViewsWithIds.put(R.id.ivFilePrivacy, 4);
        sViewsWithIds.put(R.id.ivPdfConvertPic, 5);
        sViewsWithIds.put(R.id.ivPicConvertPdf, 6);
        sViewsWithIds.put(R.id.pbStorage, 7);
        sViewsWithIds.put(R.id.tvStorage, 8);
        sViewsWithIds.put(R.id.tvStoragePercent, 9);
    }

    private long mDirtyFlags = -1L;

    public FragmentFileManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentFileManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter's type; a layout whose view at a mapped id has
        // another type fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[1]
                , (StkEvent5Container) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrowing to 1 keeps the flag non-zero, so hasPendingBindings stays true until
            // executeBindings runs.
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
