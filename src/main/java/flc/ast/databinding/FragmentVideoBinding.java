package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the videos picker: the list and the text shown when there is nothing to list.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvVideoList;

    @NonNull
    public final TextView tvVideoNoData;

    public FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVideoList,
                                TextView tvVideoNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvVideoList = rvVideoList;
        this.tvVideoNoData = tvVideoNoData;
    }
}
