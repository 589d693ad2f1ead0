/*
 * Binds the picture list row layout in the same shape as the PDF row. Slots 1 to 5 hold the
 * rounded preview, name, date, size and selection views, which are cast and passed to
 * ItemPictureBinding. With no variables or observed fields, invalidateAll only marks the binding
 * dirty and schedules a rebind that clears the mark.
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

import com.clad.yang.R;

import stark.common.basic.view.RoundImageView;

public class ItemPictureBindingImpl extends ItemPictureBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray _views = new SparseIntArray();
        _views.put(R.id.ivPictureItemImg, 1);
        _views.put(R.id.tvPictureItemName, 2);
        _views.put(R.id.tvPictureItemDate, 3);
        _views.put(R.id.tvPictureItemSize, 4);
        _views.put(R.id.ivPictureItemSel, 5);
        sViewsWithIds = _views;
    }

    public ItemPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a RoundImageView in the inflated layout, or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty flag with 1 and requests the first
        // rebind.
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
