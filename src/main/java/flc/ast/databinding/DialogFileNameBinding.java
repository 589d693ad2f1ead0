/*
 * Abstract binding base that exposes an edit text and two text views of a layout as public final
 * fields. The constructor sets them after ViewDataBinding gets the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public abstract class DialogFileNameBinding extends ViewDataBinding {

    @NonNull
    public final StkTextView ivCancel;

    @NonNull
    public final StkTextView ivConfirm;

    @NonNull
    public final StkEditText etName;

    /**
     * The edit text comes first, which matches slot 1 in the subclass.
     */
    public DialogFileNameBinding(Object _bindingComponent, View _root, int _localFieldCount, StkEditText etName,
                                 StkTextView ivCancel, StkTextView ivConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
    }
}
