package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the installed apps picker: the list and the text shown when there is nothing to list.
 */
public abstract class FragmentAppBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvAppList;

    @NonNull
    public final TextView tvAppNoData;

    public FragmentAppBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvAppList,
                              TextView tvAppNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAppList = rvAppList;
        this.tvAppNoData = tvAppNoData;
    }
}
