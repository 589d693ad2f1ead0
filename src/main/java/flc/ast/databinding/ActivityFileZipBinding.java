/*
 * Holds the six views of the compress and extract screen as final fields: an StkEvent1Container,
 * the back and start images, the list, its empty text and the title. ActivityFileZipBindingImpl
 * resolves these views and passes them through the constructor, in the same order as its slots 1
 * to 6.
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
 * Views of the compress and extract screen: ad slot, back, start, the list, its empty text and the title.
 */
public abstract class ActivityFileZipBinding extends ViewDataBinding {

    @NonNull
    public final StkEvent1Container event1Container;

    @NonNull
    public final ImageView ivFileZipBack;

    @NonNull
    public final ImageView ivFileZipStart;

    @NonNull
    public final RecyclerView rvZipList;

    @NonNull
    public final TextView tvZipNoData;

    @NonNull
    public final TextView tvZipTitle;

    /**
     * The parameters follow slot order: container, back, start, list, empty text, title. Each one
     * is stored in the field with the same name, so a swapped pair would still compile if the
     * types match but would bind the wrong view.
     */
    public ActivityFileZipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  StkEvent1Container event1Container, ImageView ivFileZipBack, ImageView ivFileZipStart,
                                  RecyclerView rvZipList, TextView tvZipNoData, TextView tvZipTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivFileZipBack = ivFileZipBack;
        this.ivFileZipStart = ivFileZipStart;
        this.rvZipList = rvZipList;
        this.tvZipNoData = tvZipNoData;
        this.tvZipTitle = tvZipTitle;
    }
}
