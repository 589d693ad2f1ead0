package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the contacts picker: the list and the text shown when there is nothing to list.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvContactsList;

    @NonNull
    public final TextView tvContactsNoData;

    public FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView rvContactsList, TextView tvContactsNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContactsList = rvContactsList;
        this.tvContactsNoData = tvContactsNoData;
    }
}
