package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one row of the turntable's option list: the option's name and its delete icon.
 */
public abstract class ItemOptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivOptionItemDelete;

    @NonNull
    public final TextView tvOptionItemName;

    public ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView ivOptionItemDelete, TextView tvOptionItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOptionItemDelete = ivOptionItemDelete;
        this.tvOptionItemName = tvOptionItemName;
    }
}
