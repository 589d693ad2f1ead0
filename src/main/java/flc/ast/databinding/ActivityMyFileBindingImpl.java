/*
 * Binds one activity layout to the four view fields of ActivityMyFileBinding and holds no data
 * variables. The public constructor collects views by id with mapBindings, casts each array slot
 * and stores this binding on the root view. A dirty flag, read and written under this object's
 * lock, records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.clad.yang.R;

public class ActivityMyFileBindingImpl extends ActivityMyFileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMyFileBack, 1);
        sViewsWithIds.put(R.id.tvAddFile, 2);
        sViewsWithIds.put(R.id.rvFileList, 3);
        sViewsWithIds.put(R.id.tvFileNoData, 4);
    }

    public ActivityMyFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 gives slot 0 to the root RelativeLayout and slots 1 to 4 to the ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityMyFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: fileList takes slot 3, which sViewsWithIds assigns to R.id.rvFileList,
        // while addFileText takes slot 2, R.id.tvAddFile.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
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
        // Returns false since no observable fields are tracked; the local field count passed to
        // the superclass is 0.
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
