/*
 * Holds the private folder screen's nine views as final fields: five image buttons, the edit bar,
 * the file list, its empty text and the title. ActivityFolderBindingImpl finds these views and
 * passes them to the constructor in slot order 1 to 9. Screen code then reads the fields directly,
 * for example to show the edit bar or the empty text.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a private folder: the tool buttons, the edit bar, the file list, its empty text and the title.
 */
public abstract class ActivityFolderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final RecyclerView rvFileList;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order must match slots 1 to 9 in ActivityFolderBindingImpl. llEdit is slot 6,
     * and it is the only LinearLayout among these parameters.
     */
    public ActivityFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd,
                                 ImageView ivBack, ImageView ivDelete, ImageView ivEdit, ImageView ivRemove,
                                 LinearLayout llEdit, RecyclerView rvFileList, TextView tvNoData,
                                 TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivRemove = ivRemove;
        this.llEdit = llEdit;
        this.rvFileList = rvFileList;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
    }
}
