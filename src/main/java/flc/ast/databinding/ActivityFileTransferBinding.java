/*
 * Holds the send screen's four views as final fields: an StkEvent1Container, the back image, the
 * tab RecyclerView and the send text. ActivityFileTransferBindingImpl finds these views and passes
 * them in slot order 1 to 4. Reordering the constructor's parameters would mismatch the views and
 * fields, or make the casts in that subclass fail.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of the send screen: the ad slot, the back button, the category tabs and the send button.
 */
public abstract class ActivityFileTransferBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container event1Container;

    @NonNull
    public final ImageView ivFileTransferBack;

    @NonNull
    public final RecyclerView rvTransferTab;

    @NonNull
    public final TextView tvSend;

    public ActivityFileTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       StkEvent1Container event1Container, ImageView ivFileTransferBack,
                                       RecyclerView rvTransferTab, TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivFileTransferBack = ivFileTransferBack;
        this.rvTransferTab = rvTransferTab;
        this.tvSend = tvSend;
    }
}
