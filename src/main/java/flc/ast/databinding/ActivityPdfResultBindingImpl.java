/*
 * Connects one activity layout to the three views of ActivityPdfResultBinding and binds no data.
 * The public constructor resolves views by id through one mapBindings pass, hands them to the
 * superclass and starts with every binding invalidated. Rebinding only resets the dirty flag,
 * because executeBindings writes no view.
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
import com.github.barteksc.pdfviewer.PDFView;

public class ActivityPdfResultBindingImpl extends ActivityPdfResultBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 holds the PDFView (R.id.pdfView); slot 0 is kept for the root, giving mapBindings
        // a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPdfResultBack, 1);
        sViewsWithIds.put(R.id.tvSave, 2);
        sViewsWithIds.put(R.id.pdfView, 3);
    }

    public ActivityPdfResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityPdfResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes backImage, pdfView and saveText in that order, so the slots go in
        // as 1, 3, 2; each cast must match the view type at its slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PDFView) bindings[3]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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

    /**
     * Stores nothing; the result is true whatever id is passed.
     */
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
