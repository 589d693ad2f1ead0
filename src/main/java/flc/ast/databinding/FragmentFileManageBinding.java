/*
 * Holds nine views of a file tools screen as final public fields: two event containers, four
 * ImageView entries, a ProgressBar and two TextViews. The constructor first hands the binding
 * component, root and observed-field count to the base class and then stores the views in the
 * order the subclass supplies them; no method here changes the views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

/**
 * Views of the file hub: the ad slots, the four tool entries and the storage bar with its two texts.
 */
public abstract class FragmentFileManageBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container event1Container;

    @NonNull
    public final StkEvent5Container event5Container;

    @NonNull
    public final ImageView ivFileCompress;

    @NonNull
    public final ImageView ivFilePrivacy;

    @NonNull
    public final ImageView ivPdfConvertPic;

    @NonNull
    public final ImageView ivPicConvertPdf;

    @NonNull
    public final ProgressBar pbStorage;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final TextView tvStoragePercent;

    /**
     * Four ImageViews and two TextViews arrive by position, so swapping same-typed arguments
     * compiles yet binds tvStorage to the view meant for tvStoragePercent; the subclass's slots 1
     * to 9 follow this parameter order.
     */
    public FragmentFileManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     StkEvent1Container event1Container, StkEvent5Container event5Container,
                                     ImageView ivFileCompress, ImageView ivFilePrivacy, ImageView ivPdfConvertPic,
                                     ImageView ivPicConvertPdf, ProgressBar pbStorage, TextView tvStorage,
                                     TextView tvStoragePercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivFileCompress = ivFileCompress;
        this.ivFilePrivacy = ivFilePrivacy;
        this.ivPdfConvertPic = ivPdfConvertPic;
        this.ivPicConvertPdf = ivPicConvertPdf;
        this.pbStorage = pbStorage;
        this.tvStorage = tvStorage;
        this.tvStoragePercent = tvStoragePercent;
    }
}
