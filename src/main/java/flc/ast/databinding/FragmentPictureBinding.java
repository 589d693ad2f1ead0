package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the pictures picker: the list and the text shown when there is nothing to list.
 */
public abstract class FragmentPictureBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvPictureList;

    @NonNull
    public final TextView tvPictureNoData;

    public FragmentPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView rvPictureList, TextView tvPictureNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPictureList = rvPictureList;
        this.tvPictureNoData = tvPictureNoData;
    }
}
