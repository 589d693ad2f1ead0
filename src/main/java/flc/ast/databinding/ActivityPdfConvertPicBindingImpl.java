/*
 * Connects one activity layout to the five view fields of ActivityPdfConvertPicBinding without any
 * data variables. Its public constructor gathers the root and the id'd views in a single
 * mapBindings pass, casts the slots into the superclass constructor, tags the root with this
 * binding and marks everything dirty. The dirty flag, accessed under this object's lock, is the
 * only state shared by invalidateAll, hasPendingBindings and executeBindings.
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

public class ActivityPdfConvertPicBindingImpl extends ActivityPdfConvertPicBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPdfConvertPicBack, 1);
        sViewsWithIds.put(R.id.tvImport, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.rvPdfList, 4);
        sViewsWithIds.put(R.id.tvPdfNoData, 5);
    }

    public ActivityPdfConvertPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root LinearLayout, and slots 1 to 5 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityPdfConvertPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot mapping: pdfList takes slot 4, which holds the view with id
        // R.id.rvPdfList, and event1Container takes slot 3.
        super(bindingComponent, root, 0
            , (StkEvent1Container) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
