/*
 * Holds the compress tool start screen's three image views as final fields for screen code to use
 * directly. ActivityFileCompressBindingImpl locates the views and passes them through this
 * constructor. ivFileCompress, ivFileCompressBack and ivFileDecompression must arrive as slots 1,
 * 2 and 3, in that order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the compress tool's start screen: the compress entry, back and the extract entry.
 */
public abstract class ActivityFileCompressBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFileCompress;

    @NonNull
    public final ImageView ivFileCompressBack;

    @NonNull
    public final ImageView ivFileDecompression;

    public ActivityFileCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView ivFileCompress, ImageView ivFileCompressBack,
                                       ImageView ivFileDecompression) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFileCompress = ivFileCompress;
        this.ivFileCompressBack = ivFileCompressBack;
        this.ivFileDecompression = ivFileDecompression;
    }
}
